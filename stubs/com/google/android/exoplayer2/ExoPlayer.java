// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the playlist, the current item and the repeat mode. It opens no stream and decodes
 * nothing, so a prepared player stays buffering.
 */
public class ExoPlayer implements Player {

	private final List<MediaItem> mediaItems = new ArrayList<>();
	private int currentIndex;
	private int repeatMode = REPEAT_MODE_OFF;
	private int playbackState = STATE_IDLE;
	private boolean playWhenReady;

	public static class Builder {

		public Builder(Context context) {
		}

		public Builder setRenderersFactory(DefaultRenderersFactory renderersFactory) {
			return this;
		}

		public Builder setMediaSourceFactory(DefaultMediaSourceFactory mediaSourceFactory) {
			return this;
		}

		public Builder setLoadControl(DefaultLoadControl loadControl) {
			return this;
		}

		public ExoPlayer build() {
			return new ExoPlayer();
		}
	}

	public void setMediaItems(List<MediaItem> items) {
		mediaItems.clear();
		mediaItems.addAll(items);
		currentIndex = 0;
	}

	public MediaItem getCurrentMediaItem() {
		return mediaItems.isEmpty() ? null : mediaItems.get(currentIndex);
	}

	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}

	// At either end of the playlist, only repeat-all wraps to the other end.
	public void seekToNextMediaItem() {
		if (currentIndex < mediaItems.size() - 1) {
			currentIndex++;
		} else if (repeatMode == REPEAT_MODE_ALL) {
			currentIndex = 0;
		}
	}

	public void seekToPreviousMediaItem() {
		if (currentIndex > 0) {
			currentIndex--;
		} else if (repeatMode == REPEAT_MODE_ALL) {
			currentIndex = Math.max(mediaItems.size() - 1, 0);
		}
	}

	public void prepare() {
		playbackState = STATE_BUFFERING;
	}

	public void play() {
		playWhenReady = true;
	}

	// A released player holds nothing and stays idle.
	public void release() {
		playbackState = STATE_IDLE;
		playWhenReady = false;
	}

	public int getPlaybackState() {
		return playbackState;
	}

	public boolean getPlayWhenReady() {
		return playWhenReady;
	}
}
