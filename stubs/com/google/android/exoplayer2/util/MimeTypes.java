// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.util;

public final class MimeTypes {

	public static final String VIDEO_MPEG2 = "video/mpeg2";
}
