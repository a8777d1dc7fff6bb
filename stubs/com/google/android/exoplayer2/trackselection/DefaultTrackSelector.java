// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {

	public DefaultTrackSelector(Context context) {
	}

	public static class Parameters {
	}

	public static class ParametersBuilder {

		public ParametersBuilder(Context context) {
		}

		public Parameters build() {
			return new Parameters();
		}
	}
}
