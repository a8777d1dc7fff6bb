// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Holds the video surface, which shows nothing here. The view itself takes no focus, so keys go to
 * the surface once it is clickable.
 */
public class StyledPlayerView extends FrameLayout {

	private final SurfaceView surfaceView;
	private Player player;
	private boolean useController = true;
	private boolean controllerAutoShow = true;
	private StyledPlayerControlView.VisibilityListener controllerVisibilityListener;

	public StyledPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceView = new SurfaceView(context);
		addView(surfaceView);
	}

	public View getVideoSurfaceView() {
		return surfaceView;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public void setUseController(boolean useController) {
		this.useController = useController;
	}

	public void setControllerAutoShow(boolean controllerAutoShow) {
		this.controllerAutoShow = controllerAutoShow;
	}

	public void setControllerVisibilityListener(StyledPlayerControlView.VisibilityListener listener) {
		controllerVisibilityListener = listener;
	}
}
