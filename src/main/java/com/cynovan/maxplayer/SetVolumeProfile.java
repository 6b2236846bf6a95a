/*
 * Shows a dialog of radio buttons that set the volume of four audio streams at once. Picking a
 * button takes its index in the group, multiplies it by ten and passes it to chaning. chaning sets
 * the music, ring, alarm and voice call volume, closes this dialog and opens a VolumeControrell
 * dialog.
 */
package com.cynovan.maxplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class SetVolumeProfile extends AlertDialog {
	/**
	 * Last level chosen, -1 until a button is picked; static, so all instances share it.
	 */
	static int check = -1;

	// our views
	Context ctx = null;
	View mview = null;
	static TextView txt;

	RadioGroup radioGroup;
	private AudioManager audio;

	protected SetVolumeProfile(Context context) {
		super(context);

		ctx = context;
		mview = LayoutInflater.from(context).inflate(R.layout.volume_diolog, null);
		mview.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 400));

		setView(mview);

		radioGroup = (RadioGroup) mview.findViewById(R.id.radioGroup1);

		audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// The index is 0-based, so the third button gives 2 in the toast and then
						// volume 20.
						check = radioGroup.indexOfChild(findViewById(checkedId));
						Toast.makeText(getContext(), String.valueOf(check),
								Toast.LENGTH_SHORT).show();
						check = check * 10;
						chaning(check);
					}

				});

	}

	public void chaning(int x) {

		// Flag 0 sets the level without showing the system volume panel or playing a sound.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, x, 0);
		audio.setStreamVolume(AudioManager.STREAM_RING, x, 0);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, x, 0);
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, x, 0);
		dismiss();
		new VolumeControrell(ctx).show();
	}

}
