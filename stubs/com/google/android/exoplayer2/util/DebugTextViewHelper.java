// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.util;

public class DebugTextViewHelper {
}
