// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

public final class MediaMetadata {

	/**
	 * Only the title is kept, unlike ExoPlayer's many metadata fields.
	 */
	public final CharSequence title;

	private MediaMetadata(CharSequence title) {
		this.title = title;
	}

	public static final class Builder {

		private CharSequence title;

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public MediaMetadata build() {
			return new MediaMetadata(title);
		}
	}
}
