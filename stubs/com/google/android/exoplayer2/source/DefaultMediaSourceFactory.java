// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.upstream.DataSource;

public class DefaultMediaSourceFactory {

	public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
	}
}
