// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSource {

	public static class Factory implements DataSource.Factory {

		public Factory(Context context) {
		}
	}
}
