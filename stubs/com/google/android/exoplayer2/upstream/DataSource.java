// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

	interface Factory {
	}
}
