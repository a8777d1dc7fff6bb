// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

public interface Player {

	int STATE_IDLE = 1;
	int STATE_BUFFERING = 2;

	int REPEAT_MODE_OFF = 0;
	int REPEAT_MODE_ALL = 2;
}
