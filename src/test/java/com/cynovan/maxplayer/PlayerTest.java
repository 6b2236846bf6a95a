/*
 * Exercises Player end to end under Robolectric: the launcher screen, the missing-storage alert,
 * picking and playing videos, position labels and seek bar, transport buttons, completion and
 * repeat, brightness, lock and orientation, back handling, and pausing on a call. Most tests pick
 * folder 5, Video with b.MP4 and c.3gp, so its order b, c decides where next, previous and
 * completion land. Playback time is driven through the video view's shadow, and the looper is
 * idled for 200 ms so that updates posted to it run.
 */
package com.cynovan.maxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlayerCase {

	@Test
	public void launcherShowsTheFolderList() throws Exception {
		// The screen before any pick: a placeholder title, zero times, then the folder entries in
		// the order pickFolder indexes from 0.
		assertEquals(Arrays.asList("Title: Title", "Time: 00:00 / 00:00",
				"Folder: Internel Memory(All)", "Folder: SD Card(All)", "Folder: Whats App",
				"Folder: Downloads(Phone)", "Folder: Download(Phone)", "Folder: Video"),
				Start.screen(start()));
	}

	@Test
	public void unavailableStorageAlertFinishes() throws Exception {
		// Launched without Start.start, so external storage is left unmounted and Player shows the
		// alert instead of its list.
		Activity player = Start.launch();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SD Card is unavailable ,please insert SD card",
				shadowOf(alert).getMessage().toString());
		press(alert, AlertDialog.BUTTON_POSITIVE);
		assertTrue(player.isFinishing());
	}

	@Test
	public void pickedVideoPlaysAndNextPreviousWrap() throws Exception {
		Player player = start();
		// Row 1 of the Video folder is c.
		tap(player, pickFolder(player, 5), 1);
		assertEquals("c", text(player, R.id.songTitle));
		assertTrue(playing(player).endsWith("Video/c.3gp"));
		assertEquals(R.drawable.btn_pause, image(player, R.id.btnPlay));
		// From c, the last video, next wraps to b; previous from b, the first, wraps back to c.
		click(player, R.id.btnNext);
		assertEquals("b", text(player, R.id.songTitle));
		click(player, R.id.btnPrevious);
		assertEquals("c", text(player, R.id.songTitle));
	}

	@Test
	public void labelsAndSeekBarFollowThePosition() throws Exception {
		Player player = start();
		tap(player, pickFolder(player, 5), 0);
		VideoView video = view(player, R.id.video_view);
		SeekBar seekbar = view(player, R.id.song_seekbar);
		// not prepared yet: no duration
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("00:00", text(player, R.id.songTotalDurationLabel));
		assertEquals(0, seekbar.getProgress());

		// 3725000 ms is 3725 s, or 1 h 2 min 5 s, shown as 1:02:05 once past an hour; 1862500 ms
		// (1862 s, 31 min 2 s) is half of it, so the bar reads 50.
		shadowOf(video).setDuration(3725000);
		video.seekTo(1862500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("1:02:05", text(player, R.id.songTotalDurationLabel));
		assertEquals("31:02", text(player, R.id.songCurrentDurationLabel));
		assertEquals(50, seekbar.getProgress());

		// The new position applies when tracking stops: 25 × 3725000 / 100 = 931250 ms.
		seekbar.setProgress(25);
		shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
		assertEquals(931250, video.getCurrentPosition());
		// leaving the screen stops the updates
		player.onDestroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void playbackControls() throws Exception {
		Player player = start();
		VideoView video = view(player, R.id.video_view);
		tap(player, pickFolder(player, 5), 0);
		click(player, R.id.btnPlay);
		assertFalse(video.isPlaying());
		assertEquals(R.drawable.btn_play, image(player, R.id.btnPlay));
		click(player, R.id.btnPlay);
		assertTrue(video.isPlaying());

		// On a 25 s video, forward steps of 10 s stop at the end (25000 ms) and backward steps
		// stop at 0.
		shadowOf(video).setDuration(25000);
		int[] forward = { 10000, 20000, 25000 };
		for (int position : forward) {
			click(player, R.id.btnForward);
			assertEquals(position, video.getCurrentPosition());
		}
		int[] backward = { 15000, 5000, 0 };
		for (int position : backward) {
			click(player, R.id.btnBackward);
			assertEquals(position, video.getCurrentPosition());
		}

		// Stop resets the title and labels, and play afterwards starts from the list's first
		// video, b, not from the one stopped.
		click(player, R.id.btnStop);
		assertFalse(video.isPlaying());
		assertEquals("Title", text(player, R.id.songTitle));
		assertEquals("00:00", text(player, R.id.songCurrentDurationLabel));
		assertEquals("00:00", text(player, R.id.songTotalDurationLabel));
		click(player, R.id.btnPlay);
		assertTrue(video.isPlaying());
		assertEquals("b", text(player, R.id.songTitle));
	}

	@Test
	public void playWithoutVideosSaysSo() throws Exception {
		// Started on the empty temporary folder, so there is nothing to play.
		Player player = (Player) Start.start(folder.getRoot());
		click(player, R.id.btnPlay);
		assertEquals("No Song found in your SD Card", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void endOfVideoPlaysNextOrRepeats() throws Exception {
		Player player = start();
		tap(player, pickFolder(player, 5), 1);
		// onCompletion is called directly, as at the end of a video; from c the next is b, then c
		// again.
		player.onCompletion(null);
		assertTrue(playing(player).endsWith("Video/b.MP4"));
		player.onCompletion(null);
		assertTrue(playing(player).endsWith("Video/c.3gp"));
		// With repeat chosen from the menu, the end of c replays c.
		player.onOptionsItemSelected(new RoboMenuItem(R.id.MenuRepeat));
		player.onCompletion(null);
		assertTrue(playing(player).endsWith("Video/c.3gp"));
	}

	@Test
	public void brightnessBarSetsTheWindowBrightness() throws Exception {
		Player player = start();
		SeekBar brightbar = view(player, R.id.brightbar);
		int[] progress = { 10, 200 };
		// Progress 10 is expected to give 20/255 rather than 10/255, while 200 gives 200/255; the
		// value applies when tracking stops.
		float[] brightness = { 20 / 255f, 200 / 255f };
		for (int i = 0; i < progress.length; i++) {
			brightbar.setProgress(progress[i]);
			shadowOf(brightbar).getOnSeekBarChangeListener().onStopTrackingTouch(brightbar);
			assertEquals(brightness[i], player.getWindow().getAttributes().screenBrightness, 0.0001f);
		}
	}

	@Test
	public void lockAndOrientationButtons() throws Exception {
		Player player = start();
		// Locking hides both control bars and shows only the button that unlocks.
		click(player, R.id.btn_unlocked);
		assertEquals(View.GONE, view(player, R.id.Bottom_layout).getVisibility());
		assertEquals(View.GONE, view(player, R.id.layoutTop).getVisibility());
		assertEquals(View.VISIBLE, view(player, R.id.btn_locked).getVisibility());
		click(player, R.id.btn_locked);
		assertEquals(View.VISIBLE, view(player, R.id.Bottom_layout).getVisibility());
		assertEquals(View.VISIBLE, view(player, R.id.layoutTop).getVisibility());

		click(player, R.id.btn_screenOrentationPort);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		click(player, R.id.btn_screenRotationLand);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
	}

	@Test
	public void backHidesTheFolderListThenAsksToRate() throws Exception {
		Player player = start();
		tap(player, pickFolder(player, 5), 0);
		// btn_menu shows the folder list over the playing video; the first back only hides the
		// list and keeps playing.
		click(player, R.id.btn_menu);
		assertEquals(View.VISIBLE, Player.listView.getVisibility());
		player.onBackPressed();
		assertEquals(View.INVISIBLE, Player.listView.getVisibility());
		assertTrue(((VideoView) view(player, R.id.video_view)).isPlaying());

		// The second back pauses and asks for a rating; the neutral button finishes Player.
		player.onBackPressed();
		assertFalse(((VideoView) view(player, R.id.video_view)).isPlaying());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		press(rate, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(player.isFinishing());
	}

	@Test
	public void ringingPausesTheVideo() throws Exception {
		Player player = start();
		tap(player, pickFolder(player, 5), 0);
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		// The telephony shadow passes the ringing state to its call-state listeners, which pause
		// playback and switch the button back to play.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertFalse(((VideoView) view(player, R.id.video_view)).isPlaying());
		assertEquals(R.drawable.btn_play, image(player, R.id.btnPlay));
	}
}
