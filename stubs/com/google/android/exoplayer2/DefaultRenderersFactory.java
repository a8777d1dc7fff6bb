// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

import android.content.Context;

// Renderers decode the streams; the stand-in has none.
public class DefaultRenderersFactory {

	public static final int EXTENSION_RENDERER_MODE_ON = 1;

	public DefaultRenderersFactory(Context context, int extensionRendererMode) {
	}
}
