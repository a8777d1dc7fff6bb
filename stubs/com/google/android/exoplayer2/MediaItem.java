// Stand-in for ExoPlayer, which no reachable registry serves.
package com.google.android.exoplayer2;

public final class MediaItem {

	/**
	 * ExoPlayer keeps the URI as a Uri inside localConfiguration, while this stub exposes a plain
	 * String field.
	 */
	public final String uri;
	public final String mimeType;
	public final MediaMetadata mediaMetadata;

	private MediaItem(Builder builder) {
		uri = builder.uri;
		mimeType = builder.mimeType;
		mediaMetadata = builder.mediaMetadata;
	}

	public static final class Builder {

		private String uri;
		private String mimeType;
		private MediaMetadata mediaMetadata = new MediaMetadata.Builder().build();

		public Builder setUri(String uri) {
			this.uri = uri;
			return this;
		}

		public Builder setMimeType(String mimeType) {
			this.mimeType = mimeType;
			return this;
		}

		public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
			this.mediaMetadata = mediaMetadata;
			return this;
		}

		public MediaItem build() {
			return new MediaItem(this);
		}
	}
}
