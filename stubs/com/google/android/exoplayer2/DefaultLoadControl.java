// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

// Buffering needs a stream; the stand-in loads none.
public class DefaultLoadControl {

	public static final class Builder {

		public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
				int bufferForPlaybackAfterRebufferMs) {
			return this;
		}

		public DefaultLoadControl createDefaultLoadControl() {
			return new DefaultLoadControl();
		}
	}
}
