/*
 * Plays a fixed list of UDP television streams full screen with ExoPlayer and lets the user step
 * through them like channels. onCreate turns each PlaylistChannel into a MediaItem with a title
 * numbered from 1. It hands the list to a player set to repeat all and starts playback at the
 * first item. Up and down key presses, or a tap on the video surface, move to the next or previous
 * item. Key presses also write the current title into an overlay and show it for five seconds. The
 * player built in onCreate lives until onDestroy releases it.
 */
package de.mirovik.hotzoneiptvplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.util.MimeTypes;

import de.mirovik.hotzoneiptvplayer.databinding.ActivityFullscreenBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FullscreenActivity extends Activity implements StyledPlayerControlView.VisibilityListener {

	protected StyledPlayerView playerView;
	ExoPlayer player;
	private List<MediaItem> mediaItems;
	private static final boolean AUTO_HIDE = false;
	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;
	private static final int UI_ANIMATION_DELAY = 300;
	/**
	 * Hides the overlay with INVISIBLE, so it keeps its layout space. It is posted on
	 * mControlsView itself, which is why removeCallbacks must be called on that same view to
	 * cancel it.
	 */
	private final Runnable hideOverlayRunnable = new Runnable() {
		@SuppressLint("InlinedApi")
		@Override
		public void run() {
			mControlsView.setVisibility(View.INVISIBLE);
		}
	};
	private final Handler mHideHandler = new Handler();
	private View mContentView;
	private View mControlsView;

	/**
	 * View binding for the inflated layout. onCreate reads the overlay container and the content
	 * view from it, so it must be set before those lookups.
	 */
	private ActivityFullscreenBinding binding;

	private static final String KEY_TRACK_SELECTION_PARAMETERS = "track_selection_parameters";

	private DefaultTrackSelector trackSelector;
	private DefaultTrackSelector.Parameters trackSelectionParameters;
	private boolean startAutoPlay;
	private int startItemIndex;
	private long startPosition;

	private DebugTextViewHelper debugViewHelper;
	private TracksInfo lastSeenTracksInfo;
	private boolean isShowingTrackSelectionDialog;
	private Button selectTracksButton;
	private DataSource.Factory dataSourceFactory;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityFullscreenBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		setContentView(view);

		mControlsView = binding.fullscreenContentControls;
		mContentView = binding.playerView;

		// Looked up only after setContentView, because findViewById searches the layout that call
		// installed; the video surface whose listeners are attached below belongs to this view.
		playerView = findViewById(R.id.player_view);
		// The activity is registered as the controller-visibility listener, but onVisibilityChange
		// does nothing, and the built-in controller is turned off just below.
		playerView.setControllerVisibilityListener(this);
		playerView.requestFocus();

		// With the built-in controller disabled, the only on-screen information is the custom
		// overlay in mControlsView, which this activity shows and hides by hand.
		playerView.setControllerAutoShow(false);
		playerView.setUseController(false);

		// A tap only changes the stream. Unlike the key listener, it does not refresh the title
		// text or show the overlay, so the overlay text stays as it was.
		playerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				player.seekToNextMediaItem();
			}
		});

		// Handles key input on the video surface. Only ACTION_DOWN is acted on, so the matching
		// ACTION_UP of the same press does not switch a second time.
		playerView.getVideoSurfaceView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// Because repeat mode is REPEAT_MODE_ALL, stepping past the last item wraps to
					// the first and stepping back from the first goes to the last. With the 99
					// channels below, up on "99 - …" lands on "1 - …".
					switch (keyCode) {
						case KeyEvent.KEYCODE_DPAD_UP:
							player.seekToNextMediaItem();
							break;
						case KeyEvent.KEYCODE_DPAD_DOWN:
							player.seekToPreviousMediaItem();
					}

					// Runs for every key-down, not only up and down, so any key redisplays the
					// current title. The title is read after the seek, so it names the item just
					// switched to. requireNonNull throws if the player has no current item.
					TextView btn = findViewById(R.id.dummy_button);
					btn.setText(Objects.requireNonNull(player.getCurrentMediaItem()).mediaMetadata.title);

					// Cancelling the pending hide first restarts the 5000 ms timer on every press.
					// Without it an earlier post would hide the overlay sooner: presses at 0 s and
					// 4 s would hide it at 5 s instead of 9 s.
					mControlsView.removeCallbacks(hideOverlayRunnable);
					mControlsView.setVisibility(View.VISIBLE);
					mControlsView.postDelayed(hideOverlayRunnable, 5000);
				}

				// Returning false leaves the event unconsumed, so the view's own key handling and
				// any later handlers still receive it.
				return false;
			}
		});

		// Each entry pairs a display name with a UDP multicast URI. List order is the channel
		// order, and the position, not the address, decides the number shown in the title.
		List<PlaylistChannel> channels = new ArrayList<>();
		channels.add(new PlaylistChannel("Das Erste", "udp://@239.0.1.1:49151"));
		channels.add(new PlaylistChannel("RBB Berlin", "udp://@239.0.1.2:49151"));
		channels.add(new PlaylistChannel("RBB Brandenburg", "udp://@239.0.1.3:49151"));
		channels.add(new PlaylistChannel("Phoenix", "udp://@239.0.1.4:49151"));
		channels.add(new PlaylistChannel("Tagesschau 24", "udp://@239.0.1.5:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Hamburg", "udp://@239.0.1.6:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Thüringen", "udp://@239.0.1.7:49151"));
		channels.add(new PlaylistChannel("ARTE Deutsch", "udp://@239.0.1.8:49151"));
		channels.add(new PlaylistChannel("HR Fernsehen", "udp://@239.0.1.9:49151"));
		channels.add(new PlaylistChannel("ZDF info", "udp://@239.0.1.10:49151"));
		channels.add(new PlaylistChannel("Bayerisches Fernsehen Süd", "udp://@239.0.1.12:49151"));
		channels.add(new PlaylistChannel("ZDF neo", "udp://@239.0.1.13:49151"));
		channels.add(new PlaylistChannel("ZDF", "udp://@239.0.1.14:49151"));
		channels.add(new PlaylistChannel("3sat", "udp://@239.0.1.15:49151"));
		channels.add(new PlaylistChannel("N-TV", "udp://@239.0.1.18:49151"));
		channels.add(new PlaylistChannel("RTL 2 Deutschland", "udp://@239.0.1.19:49151"));
		channels.add(new PlaylistChannel("RTL Deutschland", "udp://@239.0.1.20:49151"));
		channels.add(new PlaylistChannel("Super RTL Deutschland", "udp://@239.0.1.21:49151"));
		channels.add(new PlaylistChannel("Vox Deutschland", "udp://@239.0.1.22:49151"));
		channels.add(new PlaylistChannel("EuroNews Français", "udp://@239.0.1.23:49151"));
		channels.add(new PlaylistChannel("Eurosport 1 Germany", "udp://@239.0.1.24:49151"));
		channels.add(new PlaylistChannel("ARD Alpha", "udp://@239.0.1.25:49151"));
		channels.add(new PlaylistChannel("SR Fernsehen", "udp://@239.0.1.26:49151"));
		channels.add(new PlaylistChannel("Bayerisches Fernsehen Nord HD", "udp://@239.0.1.27:49151"));
		channels.add(new PlaylistChannel("One HD", "udp://@239.0.1.29:49151"));
		channels.add(new PlaylistChannel("HR Fernsehen HD", "udp://@239.0.1.30:49151"));
		channels.add(new PlaylistChannel("Sixx Deutschland", "udp://@239.0.1.31:49151"));
		channels.add(new PlaylistChannel("Kabel Eins Deutschland", "udp://@239.0.1.32:49151"));
		channels.add(new PlaylistChannel("Welt", "udp://@239.0.1.33:49151"));
		channels.add(new PlaylistChannel("Pro Sieben Deutschland", "udp://@239.0.1.34:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Bayern", "udp://@239.0.1.35:49151"));
		channels.add(new PlaylistChannel("KIKA", "udp://@239.0.1.38:49151"));
		channels.add(new PlaylistChannel("One", "udp://@239.0.1.39:49151"));
		channels.add(new PlaylistChannel("SWR Fernsehen Baden-Württemberg", "udp://@239.0.1.41:49151"));
		channels.add(new PlaylistChannel("WDR Fernsehen Köln", "udp://@239.0.1.42:49151"));
		channels.add(new PlaylistChannel("Anixe SD", "udp://@239.0.1.43:49151"));
		channels.add(new PlaylistChannel("ZDF HD", "udp://@239.0.1.44:49151"));
		channels.add(new PlaylistChannel("ZDF neo HD", "udp://@239.0.1.46:49151"));
		channels.add(new PlaylistChannel("ARTE Deutsch HD", "udp://@239.0.1.47:49151"));
		channels.add(new PlaylistChannel("Das Erste HD", "udp://@239.0.1.48:49151"));
		channels.add(new PlaylistChannel("SWR Fernsehen Baden-Württemberg HD", "udp://@239.0.1.49:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Sachsen-Anhalt HD", "udp://@239.0.1.51:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Sachsen", "udp://@239.0.1.53:49151"));
		channels.add(new PlaylistChannel("Bayerisches Fernsehen Süd HD", "udp://@239.0.1.55:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Hamburg HD", "udp://@239.0.1.56:49151"));
		channels.add(new PlaylistChannel("Phoenix HD", "udp://@239.0.1.57:49151"));
		channels.add(new PlaylistChannel("Nickelodeon Deutschland", "udp://@239.0.1.59:49151"));
		channels.add(new PlaylistChannel("Comedy Central/VIVA", "udp://@239.0.1.60:49151"));
		channels.add(new PlaylistChannel("DMAX Deutschland", "udp://@239.0.1.61:49151"));
		channels.add(new PlaylistChannel("HSE 24", "udp://@239.0.1.62:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Thüringen HD", "udp://@239.0.1.63:49151"));
		channels.add(new PlaylistChannel("Sonnenklar TV", "udp://@239.0.1.64:49151"));
		channels.add(new PlaylistChannel("Sport 1", "udp://@239.0.1.65:49151"));
		channels.add(new PlaylistChannel("Tele 5", "udp://@239.0.1.66:49151"));
		channels.add(new PlaylistChannel("3sat HD", "udp://@239.0.1.67:49151"));
		channels.add(new PlaylistChannel("KIKA HD", "udp://@239.0.1.68:49151"));
		channels.add(new PlaylistChannel("ZDF info HD", "udp://@239.0.1.69:49151"));
		channels.add(new PlaylistChannel("France 24 English", "udp://@239.0.1.75:49151"));
		channels.add(new PlaylistChannel("TV 5 Monde Europe", "udp://@239.0.1.76:49151"));
		channels.add(new PlaylistChannel("Bayerisches Fernsehen Nord", "udp://@239.0.1.80:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Mecklenburg-Vorpommern", "udp://@239.0.1.81:49151"));
		channels.add(new PlaylistChannel("Disney Channel Deutschland", "udp://@239.0.1.82:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Sachsen HD", "udp://@239.0.1.83:49151"));
		channels.add(new PlaylistChannel("Pro Sieben Maxx Deutschland", "udp://@239.0.1.84:49151"));
		channels.add(new PlaylistChannel("Servus TV Deutschland", "udp://@239.0.1.85:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Mecklenburg-Vorpommern HD", "udp://@239.0.1.87:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Niedersachsen", "udp://@239.0.1.88:49151"));
		channels.add(new PlaylistChannel("France 24 Français", "udp://@239.0.1.90:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Niedersachsen HD", "udp://@239.0.1.92:49151"));
		channels.add(new PlaylistChannel("MDR Fernsehen Sachsen-Anhalt", "udp://@239.0.1.93:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Schleswig-Holstein", "udp://@239.0.1.96:49151"));
		channels.add(new PlaylistChannel("SWR Fernsehen Rheinland-Pfalz", "udp://@239.0.1.97:49151"));
		channels.add(new PlaylistChannel("NDR Fernsehen Schleswig-Holstein HD", "udp://@239.0.1.98:49151"));
		channels.add(new PlaylistChannel("QVC Deutschland", "udp://@239.0.1.99:49151"));
		channels.add(new PlaylistChannel("RBB Berlin HD", "udp://@239.0.1.101:49151"));
		channels.add(new PlaylistChannel("RBB Brandenburg HD", "udp://@239.0.1.102:49151"));
		channels.add(new PlaylistChannel("Nitro Deutschland", "udp://@239.0.1.103:49151"));
		channels.add(new PlaylistChannel("RTL Nord Niedersachsen & Bremen", "udp://@239.0.1.104:49151"));
		channels.add(new PlaylistChannel("RTL West", "udp://@239.0.1.105:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Deutschland", "udp://@239.0.1.106:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Gold Deutschland", "udp://@239.0.1.107:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Hamburg und Schleswig-Holstein", "udp://@239.0.1.108:49151"));
		channels.add(new PlaylistChannel("Sat. 1 NRW", "udp://@239.0.1.109:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Rheinland-Pfalz/Hessen", "udp://@239.0.1.110:49151"));
		channels.add(new PlaylistChannel("Sat. 1 Niedersachsen und Bremen", "udp://@239.0.1.111:49151"));
		channels.add(new PlaylistChannel("SWR Fernsehen Rheinland-Pfalz HD", "udp://@239.0.1.113:49151"));
		channels.add(new PlaylistChannel("Tagesschau 24 HD", "udp://@239.0.1.114:49151"));
		channels.add(new PlaylistChannel("WDR Fernsehen Aachen", "udp://@239.0.1.117:49151"));
		channels.add(new PlaylistChannel("WDR Fernsehen Düsseldorf", "udp://@239.0.1.118:49151"));
		channels.add(new PlaylistChannel("WDR Fernsehen Köln HD", "udp://@239.0.1.119:49151"));
		channels.add(new PlaylistChannel("WDR Studio Bielefeld", "udp://@239.0.1.120:49151"));
		channels.add(new PlaylistChannel("WDR Studio Bonn", "udp://@239.0.1.121:49151"));
		channels.add(new PlaylistChannel("WDR Studio Dortmund", "udp://@239.0.1.122:49151"));
		channels.add(new PlaylistChannel("WDR Studio Duisburg", "udp://@239.0.1.123:49151"));
		channels.add(new PlaylistChannel("WDR Studio Essen", "udp://@239.0.1.124:49151"));
		channels.add(new PlaylistChannel("WDR Studio Münster", "udp://@239.0.1.125:49151"));
		channels.add(new PlaylistChannel("WDR Studio Siegen", "udp://@239.0.1.126:49151"));
		channels.add(new PlaylistChannel("WDR Studio Wuppertal", "udp://@239.0.1.127:49151"));
		channels.add(new PlaylistChannel("TLC Germany", "udp://@239.0.1.129:49152"));

		List<MediaItem> mediaItemList = new ArrayList<>();
		// Channel number shown to the user, starting at 1. The first list entry is titled "1 - "
		// plus its name, the third "3 - " plus its name.
		int i = 1;
		for (PlaylistChannel channel : channels) {
			// The title built here is what the overlay later shows through mediaMetadata.title.
			// The MIME type is fixed for every channel rather than derived from the URI.
			MediaItem mediaItem = new MediaItem.Builder()
					.setUri(channel.address)
					.setMimeType(MimeTypes.VIDEO_MPEG2)
					.setMediaMetadata(new MediaMetadata.Builder().setTitle(i + " - " + channel.name).build())
					.build();
			mediaItemList.add(mediaItem);
			i++;
		}

		// EXTENSION_RENDERER_MODE_ON lets ExoPlayer use extension decoder renderers when they are
		// on the classpath, placed after the built-in ones.
		DefaultRenderersFactory renderersFactory =
				new DefaultRenderersFactory(getApplicationContext(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
		dataSourceFactory = new DefaultDataSource.Factory(getApplicationContext());
		DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

		trackSelector = new DefaultTrackSelector(this);

		trackSelectionParameters = new DefaultTrackSelector.ParametersBuilder(this).build();

		lastSeenTracksInfo = TracksInfo.EMPTY;

		// Arguments are min buffer, max buffer, buffer needed to start, and buffer needed to
		// resume after a stall, all in ms. Playback therefore starts or resumes as soon as any
		// data is loaded, so a channel switch does not wait to fill a buffer, and at most 10000 ms
		// is held ahead.
		DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
				.setBufferDurationsMs(0, 10000, 0, 0).createDefaultLoadControl();

		// The builder receives the renderers, media-source and load-control objects made above.
		// The click and key listeners registered earlier read this field when they fire, and
		// onDestroy releases it.
		player = new ExoPlayer.Builder(this)
				.setRenderersFactory(renderersFactory)
				.setMediaSourceFactory(mediaSourceFactory)
				.setLoadControl(loadControl)
				.build();

		playerView.setPlayer(player);

		// setMediaItems replaces any playlist and starts at index 0, which is why the initial
		// title below is taken from mediaItemList.get(0).
		player.setMediaItems(mediaItemList);
		// Makes the playlist circular for both seekToNextMediaItem and seekToPreviousMediaItem, so
		// neither call reaches an end of the list.
		player.setRepeatMode(Player.REPEAT_MODE_ALL);
		// prepare starts loading the first stream; play sets play-when-ready, so it begins as soon
		// as the load control allows, which with the settings above is on the first loaded data.
		player.prepare();
		player.play();

		TextView btn = findViewById(R.id.dummy_button);
		btn.setText(mediaItemList.get(0).mediaMetadata.title);

		// Shows the first channel's title for 5000 ms at startup, using the same runnable that the
		// key handler cancels and re-posts.
		mControlsView.setVisibility(View.VISIBLE);
		mControlsView.postDelayed(hideOverlayRunnable, 5000);
	}

	// Each onCreate builds a new player, so the old one must free its decoder and socket here.
	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	/**
	 * Required by StyledPlayerControlView.VisibilityListener. Left empty, so controller visibility
	 * changes have no effect here.
	 */
	@Override
	public void onVisibilityChange(int visibility) {
	}

	/**
	 * Holds a channel's display name and stream URI, read only by the MediaItem loop in onCreate.
	 * As a non-static inner class, each instance also holds a reference to the enclosing activity.
	 */
	private class PlaylistChannel {

		String name;
		String address;

		public PlaylistChannel(String name, String address) {
			this.name = name;
			this.address = address;
		}

	}
}
