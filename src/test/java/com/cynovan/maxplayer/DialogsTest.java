/*
 * Drives Player's equalizer and volume dialogs under Robolectric, with shadows that give the audio
 * effects a device's behaviour. Each test starts Player with PlayerCase.start, opens a dialog with
 * click, takes it from ShadowAlertDialog.getLatestAlertDialog, and idles the main looper after any
 * step whose effect is posted there. The equalizer tests need ShadowEqualizerLevels so that band
 * levels can be read and written at all. The volume test checks the ring against the AudioManager
 * music stream and follows the hand-off to the profile dialog and back.
 */
package com.cynovan.maxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends PlayerCase {

	/** Robolectric's equalizer has no level range nor band levels until they are set: a device's -15..15 dB, all at 0 */
	@Implements(Equalizer.class)
	public static class ShadowEqualizerLevels extends ShadowEqualizer {
		@Override
		protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
			// The parameter id is the first int of the request; duplicate() reads it in native
			// order without moving or reordering the caller's buffer, which super still needs
			// intact.
			int name = parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
			if (name == Equalizer.PARAM_LEVEL_RANGE) {
				// The level range answers with two shorts, -1500 and 1500 millibels, that is
				// -15..15 dB.
				return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
						AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
			}
			// Any band asked for starts at 0 mB, so levels read before a preset is applied are
			// flat.
			if (name == Equalizer.PARAM_BAND_LEVEL) {
				return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
			}
			// Every other parameter keeps Robolectric's own default.
			return super.getDefaultParameter(parameter);
		}
	}

	@Test
	@Config(shadows = ShadowEqualizerLevels.class)
	public void equalizerPresetSetsTheBandsAndIsRemembered() throws Exception {
		Player player = start();
		click(player, R.id.btnEquilizer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Spinner presets = dialog.findViewById(R.id.spinner1);
		// The spinner's selection listener fires only once the main looper runs, hence the idle
		// before reading levels.
		presets.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Expected levels in millibels for bands 0..4 after the chosen preset.
		int[] dance = { 1200, 0, 400, 800, 200 };
		for (int band = 0; band < dance.length; band++) {
			assertEquals(dance[band], Equlizer.equalizer.getBandLevel((short) band));
		}
		dialog.dismiss();

		// Reopening builds a new dialog whose spinner lists the remembered preset first, so the
		// former first entry moves down.
		click(player, R.id.btnEquilizer);
		presets = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner1);
		assertEquals("Dance", presets.getItemAtPosition(0));
		assertEquals("Normal", presets.getItemAtPosition(3));
		// the preset shown at the top is the one applied, to a step of the sliders (30 mB)
		for (int band = 0; band < dance.length; band++) {
			assertEquals(dance[band], Equlizer.equalizer.getBandLevel((short) band), 30);
		}
	}

	/** A device without bass boost */
	@Implements(BassBoost.class)
	public static class ShadowNoBassBoost {
		/**
		 * Every new BassBoost throws, as on a device without the effect; the test shows the dialog
		 * still opens and only hides the bass boost label.
		 */
		@Implementation
		protected void __constructor__(int priority, int audioSession) {
			throw new UnsupportedOperationException("Effect library not loaded");
		}
	}

	@Test
	@Config(shadows = { ShadowEqualizerLevels.class, ShadowNoBassBoost.class })
	public void equalizerOpensWithoutBassBoost() throws Exception {
		click(start(), R.id.btnEquilizer);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog instanceof Equlizer && dialog.isShowing());
		assertEquals(View.GONE, dialog.findViewById(R.id.bass_boost_label).getVisibility());
	}

	/**
	 * Sends one synthetic touch straight to the ring, with down time and event time both now and
	 * no meta state.
	 */
	static void touch(CircularSeekBar ring, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		ring.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void volumeRingSetsTheVolumeAndProfilesComeBackToIt() throws Exception {
		Player player = start();
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starting at 3 shows that the ring opens on the stream's current level.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		click(player, R.id.btn_volume);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CircularSeekBar ring = dialog.findViewById(R.id.circularSeekBar1);
		assertEquals(3, ring.getProgress());

		// from the right of the ring (a quarter) round to its bottom (a half)
		int w = ring.getWidth(), h = ring.getHeight();
		// The touches below are placed from the laid-out size, so a zero-width ring would put them
		// all at one edge.
		assertTrue(w > 0);
		// The right edge at mid-height is a quarter turn; with a max of 15, for example,
		// Math.round(3.75) gives 4.
		touch(ring, MotionEvent.ACTION_DOWN, w, h / 2f);
		assertEquals(Math.round(max / 4f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The bottom centre is half way round; with a max of 15 that is Math.round(7.5) = 8.
		touch(ring, MotionEvent.ACTION_MOVE, w / 2f, h);
		assertEquals(Math.round(max / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		press(dialog, AlertDialog.BUTTON_POSITIVE);
		AlertDialog profiles = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(profiles instanceof SetVolumeProfile);
		RadioGroup group = profiles.findViewById(R.id.radioGroup1);
		// Checking the second radio sets the music volume to 10 capped at the stream maximum,
		// closes the profile dialog and shows the volume dialog again, all after the idle.
		group.check(group.getChildAt(1).getId());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Math.min(10, max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again instanceof VolumeControrell && again.isShowing());
		assertTrue(!profiles.isShowing());
	}
}
