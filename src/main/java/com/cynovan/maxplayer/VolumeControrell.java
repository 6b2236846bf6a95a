/*
 * Dialog with a CircularSeekBar for the music stream's volume, set at creation to the stream's
 * maximum and current level. The constructor casts the context to the bar's listener, so the
 * dialog must be built from a context that implements that interface, or the cast throws. A
 * Profiles button opens a SetVolumeProfile dialog.
 */
package com.cynovan.maxplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;

public class VolumeControrell extends AlertDialog {

	// our views
	Context ctx = null;
	View mview = null;
	CircularSeekBar volumeBar;

	protected VolumeControrell(Context context) {
		super(context);

		ctx = context;
		mview = LayoutInflater.from(context).inflate(R.layout.volume_controrell, null);

		setView(mview);

		AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		// Max and progress are counted in the stream's volume steps; for example, with 15 steps
		// each step spans 24 degrees of the ring.
		volumeBar = (CircularSeekBar) mview.findViewById(R.id.circularSeekBar1);
		volumeBar.setMax(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// the Player that opened the dialog sets the volume
		volumeBar.setOnSeekBarChangeListener((CircularSeekBar.OnCircularSeekBarChangeListener) ctx);

		setButton(BUTTON_POSITIVE, "Profiles", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// AlertDialog buttons dismiss by default, so this dialog closes as the profile
				// dialog opens.
				new SetVolumeProfile(ctx).show();
			}
		});
	}
}
