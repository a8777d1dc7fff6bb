/*
 * Robolectric tests that start FullscreenActivity, then drive it by clicking the player's video
 * surface and by sending key events. They check the current channel through the activity's player
 * and the on-screen label. The overlay's hide is a delayed task on the main looper, so idle()
 * moves that clock forward to make it run. The player used here opens no stream, so once prepared
 * it reports buffering, never ready.
 */
package de.mirovik.hotzoneiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {

	private ActivityController<FullscreenActivity> controller;
	private FullscreenActivity activity;
	private View overlay;
	private TextView label;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so the player exists and
		// the first overlay hide is already scheduled when each test begins.
		controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
		activity = controller.get();
		overlay = activity.findViewById(R.id.fullscreen_content_controls);
		label = activity.findViewById(R.id.dummy_button);
	}

	@Test
	public void startPlaysChannelOneAndShowsItsTitleForFiveSeconds() {
		assertEquals("1 - Das Erste", label.getText().toString());
		assertEquals("udp://@239.0.1.1:49151", activity.player.getCurrentMediaItem().uri);
		assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
		assertTrue(activity.player.getPlayWhenReady());
		assertOverlayForFiveSeconds();
	}

	@Test
	public void recreatingTheActivityReleasesTheOldPlayer() {
		ExoPlayer oldPlayer = activity.player;
		controller.recreate();
		// After recreate the old instance must be idle, which shows it was released, while the new
		// activity prepares a player of its own.
		assertEquals(Player.STATE_IDLE, oldPlayer.getPlaybackState());
		assertEquals(Player.STATE_BUFFERING, controller.get().player.getPlaybackState());
	}

	@Test
	public void tapMovesToNextChannelAndWrapsAfterTheLast() {
		tap();
		assertEquals("2 - RBB Berlin", currentTitle());
		// A tap changes the channel but does not rewrite the label, so the old title stays.
		assertEquals("1 - Das Erste", label.getText().toString());
		// This makes ninety-nine taps in all: with 99 channels, the 99th tap goes from the last
		// entry back to index 0.
		for (int i = 2; i < 100; i++) {
			tap();
		}
		assertEquals("1 - Das Erste", currentTitle());
	}

	@Test
	public void dpadUpZapsForwardAndDownWrapsFromFirstToLast() {
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("2 - RBB Berlin", currentTitle());
		assertEquals("2 - RBB Berlin", label.getText().toString());
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		// Down from channel 1 wraps to the last entry, number 99.
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("99 - TLC Germany", currentTitle());
		assertEquals("99 - TLC Germany", label.getText().toString());
	}

	@Test
	public void keyUpIsIgnoredAndOtherKeysRefreshTheLabelWithoutSeeking() {
		// After 5 s the overlay is hidden, and the ACTION_UP press must neither change the channel
		// nor show the overlay again.
		idle(5000);
		press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("1 - Das Erste", currentTitle());
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		tap();
		// INFO only redraws the label with the title the tap already selected.
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_INFO);
		assertEquals("2 - RBB Berlin", currentTitle());
		assertEquals("2 - RBB Berlin", label.getText().toString());
		assertOverlayForFiveSeconds();
	}

	@Test
	public void keyPressRestartsTheFiveSecondsOfTheOverlay() {
		// At 3 s the first hide is still pending, and the key press must push it back to about 8
		// s.
		idle(3000);
		press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		assertOverlayForFiveSeconds();
	}

	// Start-up draws a frame or two before setup() returns, so its hide is due a little less than
	// 5 s after that.
	private void assertOverlayForFiveSeconds() {
		assertEquals(View.VISIBLE, overlay.getVisibility());
		idle(4900);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		idle(100);
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	private String currentTitle() {
		return activity.player.getCurrentMediaItem().mediaMetadata.title.toString();
	}

	private void tap() {
		activity.playerView.getVideoSurfaceView().performClick();
	}

	private void press(int action, int keyCode) {
		// Only one event is sent, with no matching down or up, so each test picks the action
		// itself.
		activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
