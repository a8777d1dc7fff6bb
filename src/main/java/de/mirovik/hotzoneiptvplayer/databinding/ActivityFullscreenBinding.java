package de.mirovik.hotzoneiptvplayer.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import de.mirovik.hotzoneiptvplayer.R;

/**
 * View binding for activity_fullscreen.xml, written by hand in the form that Android's build
 * generates, with the members the activity uses.
 */
public final class ActivityFullscreenBinding {

	private final FrameLayout rootView;
	public final LinearLayout fullscreenContentControls;
	public final StyledPlayerView playerView;

	private ActivityFullscreenBinding(FrameLayout rootView) {
		this.rootView = rootView;
		fullscreenContentControls = rootView.findViewById(R.id.fullscreen_content_controls);
		playerView = rootView.findViewById(R.id.player_view);
	}

	public static ActivityFullscreenBinding inflate(LayoutInflater inflater) {
		return new ActivityFullscreenBinding((FrameLayout) inflater.inflate(R.layout.activity_fullscreen, null, false));
	}

	public FrameLayout getRoot() {
		return rootView;
	}
}
