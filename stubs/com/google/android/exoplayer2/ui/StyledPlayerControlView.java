// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.ui;

public class StyledPlayerControlView {

	public interface VisibilityListener {

		void onVisibilityChange(int visibility);
	}
}
