// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

public final class TracksInfo {

	public static final TracksInfo EMPTY = new TracksInfo();
}
