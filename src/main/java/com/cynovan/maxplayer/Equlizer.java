/*
 * Builds a dialog with up to five band sliders and a preset spinner that drive a global Equalizer,
 * plus an optional BassBoost. The constructor inflates the layout, creates the effects on audio
 * session 0, hides sliders that have no device band, and reloads the last saved preset index from
 * preferences. Moving a slider maps its 0-100 progress to a band level. Picking a preset writes a
 * fixed row of levels to the bands and calls updateUI to move the sliders. The effects, slider
 * array and level range are static, so every instance shares them.
 */
package com.cynovan.maxplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

public class Equlizer extends AlertDialog implements
		SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener,
		CircularSeekBar.OnCircularSeekBarChangeListener {
	/**
	 * Null when the effect could not be created; each use below checks for that first.
	 */
	static Equalizer equalizer = null;
	static BassBoost bassBoost = null;

	@SuppressLint("NewApi")
	protected Equlizer(Context context) {
		super(context);

		ctx = context;

		mview = LayoutInflater.from(context).inflate(R.layout.equalizer, null);
		// Fixed height of 400 pixels for the inflated content.
		mview.setLayoutParams(new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT, 400));

		setView(mview);

		sliders[0] = (SeekBar) mview.findViewById(R.id.slider_1);
		slider_labels[0] = (TextView) mview.findViewById(R.id.slider_label_1);

		sliders[1] = (SeekBar) mview.findViewById(R.id.slider_2);
		slider_labels[1] = (TextView) mview.findViewById(R.id.slider_label_2);

		sliders[2] = (SeekBar) mview.findViewById(R.id.slider_3);
		slider_labels[2] = (TextView) mview.findViewById(R.id.slider_label_3);

		sliders[3] = (SeekBar) mview.findViewById(R.id.slider_4);
		slider_labels[3] = (TextView) mview.findViewById(R.id.slider_label_4);

		sliders[4] = (SeekBar) mview.findViewById(R.id.slider_5);
		slider_labels[4] = (TextView) mview.findViewById(R.id.slider_label_5);
		bass_boost_label = (TextView) mview.findViewById(R.id.bass_boost_label);

		spinner = (Spinner) mview.findViewById(R.id.spinner1);
		spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx,
				android.R.layout.simple_spinner_item, Presets);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinner.setAdapter(adapter);

		try {
			// Priority 0 on audio session 0 attaches the effect to the global output mix rather
			// than one player; if construction throws, the field keeps whatever value it already
			// held.
			equalizer = new Equalizer(0, 0);
		} catch (Exception ex) {
			Log.e("love ", "pakistan");
		}
		if (equalizer != null) {

			equalizer.setEnabled(true);
			int num_bands = equalizer.getNumberOfBands();
			// The band count decides how many sliders stay visible and get this listener.
			num_sliders = num_bands;

			short[] band_level_range = equalizer.getBandLevelRange();
			// Band levels are in millibels; these bounds scale slider progress in both directions.
			min_level = band_level_range[0];
			max_level = band_level_range[1];

			// Capped at MAX_SLIDERS because only five slider views exist, so any extra bands get
			// no slider.
			for (int i = 0; i < num_sliders && i < MAX_SLIDERS; ++i) {
				int[] freq_range = equalizer.getBandFreqRange((short) i);
				sliders[i].setOnSeekBarChangeListener(this);
				// Label text is the frequency range, four spaces, then the level;
				// onProgressChanged relies on the range part holding no space.
				slider_labels[i].setText(formatBandLabel(freq_range)
						+ "    "
						+ 0);
			}
		}

		// Hides unused slider rows; if the equalizer failed, num_sliders keeps its earlier value
		// (0 the first time), so all five rows are hidden.
		for (int i = num_sliders; i < MAX_SLIDERS; ++i) {
			sliders[i].setVisibility(View.GONE);
			slider_labels[i].setVisibility(View.GONE);
		}

		try {
			bassBoost = new BassBoost(0, 0);
		} catch (Exception ex) {
			bassBoost = null;
		}

		if (bassBoost == null) {

			bass_boost_label.setVisibility(View.GONE);
		}

		updateUI();

		prefs = ctx.getSharedPreferences("mp4", PRIVATE_MODE);
		// A value of -1 means no preset has been saved yet.
		slt = prefs.getInt("slt", -1);

		// Move the last chosen preset to the top of the list
		if (slt != -1) {
			Presets[0] = Presets[slt];
			Presets[slt] = "Normal";
		}

	}// end of constructor

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekbar, int progress,
			boolean fromUser) {

		if (equalizer != null) {
			// Maps progress linearly onto the band range; with a range of -1500 to 1500, progress
			// 75 gives -1500 + 3000*75/100 = 750.
			int new_level = min_level + ((max_level - min_level) * progress)
					/ 100;

			for (int i = 0; i < num_sliders; ++i) {
				// All sliders share this listener, so the band is found by comparing view
				// references.
				if (sliders[i] == seekbar) {
					equalizer.setBandLevel((short) i, (short) new_level);
					// arr[0] is the frequency range part of the label; the old level is dropped
					// and the new one appended.
					String[] arr = slider_labels[i].getText().toString()
							.split(" ");
					slider_labels[i].setText(arr[0] + "    " + new_level);
					break;
				}

			}
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public String formatBandLabel(int[] band) {
		return milliHzToString(band[0]) + "-" + milliHzToString(band[1]);
	}

	public String milliHzToString(int milliHz) {
		// Values below 1 Hz print as an empty string; 60000 gives "60Hz" and 14000000 gives
		// "14kHz", with any fraction truncated.
		if (milliHz < 1000)
			return "";
		else if (milliHz < 1000000)
			return "" + (milliHz / 1000) + "Hz";
		else
			return "" + (milliHz / 1000000) + "kHz";
	}

	@TargetApi(9)
	public void updateSliders() {
		for (int i = 0; i < num_sliders && i < MAX_SLIDERS; ++i) {
			int level;

			if (equalizer != null)
				level = equalizer.getBandLevel((short) i);
			else
				level = 0;

			// Centres level 0 at progress 50; with a range of -1500 to 1500, level 1500 gives
			// 150000/3000 + 50 = 100.
			int progress = ((level * 100) / (max_level - min_level)) + 50;
			sliders[i].setProgress(progress);
		}
	}

	@Override
	@TargetApi(9)
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {

	}

	@TargetApi(9)
	public void updateUI() {
		updateSliders();
	}

	/**
	 * Index order here matches the PresetsValues rows until the constructor swaps the saved preset
	 * to the top.
	 */
	private String[] Presets = { "Normal", "HipHop", "Rock", "Dance", "Pop",
			"Latin", "Metal", "Classical", "Flat" };
	private static int[][] PresetsValues;

	@SuppressLint("NewApi")
	public void setSpinner_Presets(int num) {

		// Rebuilt on each call: one row of five band levels per preset, in the original Presets
		// order; num must be 0 to 8 or the lookup throws.
		PresetsValues = new int[9][5];

		PresetsValues[0][0] = 600;
		PresetsValues[0][1] = 200;
		PresetsValues[0][2] = 0;
		PresetsValues[0][3] = 200;
		PresetsValues[0][4] = 600;

		PresetsValues[1][0] = 1100;
		PresetsValues[1][1] = 600;
		PresetsValues[1][2] = 0;
		PresetsValues[1][3] = 600;
		PresetsValues[1][4] = 1100;

		PresetsValues[2][0] = 1100;
		PresetsValues[2][1] = 600;
		PresetsValues[2][2] = -200;
		PresetsValues[2][3] = 600;
		PresetsValues[2][4] = 1100;

		PresetsValues[3][0] = 1200;
		PresetsValues[3][1] = 0;
		PresetsValues[3][2] = 400;
		PresetsValues[3][3] = 800;
		PresetsValues[3][4] = 200;

		PresetsValues[4][0] = -200;
		PresetsValues[4][1] = 400;
		PresetsValues[4][2] = 1000;
		PresetsValues[4][3] = 200;
		PresetsValues[4][4] = -400;

		PresetsValues[5][0] = 1200;
		PresetsValues[5][1] = 400;
		PresetsValues[5][2] = -600;
		PresetsValues[5][3] = 200;
		PresetsValues[5][4] = 1400;

		PresetsValues[6][0] = 800;
		PresetsValues[6][1] = 200;
		PresetsValues[6][2] = 1500;
		PresetsValues[6][3] = 600;
		PresetsValues[6][4] = 0;

		PresetsValues[7][0] = 1100;
		PresetsValues[7][1] = 600;
		PresetsValues[7][2] = -400;
		PresetsValues[7][3] = 800;
		PresetsValues[7][4] = 800;

		PresetsValues[8][0] = 0;
		PresetsValues[8][1] = 0;
		PresetsValues[8][2] = 0;
		PresetsValues[8][3] = 0;
		PresetsValues[8][4] = 0;

		if (equalizer != null) {
			// Writes only as many bands as both the device and the table have.
			for (int i = 0; i < num_sliders && i < MAX_SLIDERS; ++i) {
				equalizer.setBandLevel((short) i,
						(short) PresetsValues[num][i]);
			}
		}

		if (bassBoost != null) {
			// Choosing any preset turns bass boost off and zeroes its strength.
			bassBoost.setEnabled(false);
			bassBoost.setStrength((short) 0);
		}

		// Moves the sliders to the levels just written.
		updateUI();

	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(CircularSeekBar circularSeekBar, int progress,
								  boolean fromUser) {

	}

	private Spinner spinner;
	Button btn_mode;

	public class CustomOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
								   long id) {

			// Normal and the remembered preset have swapped places in the list
			int preset = slt != -1 && (pos == 0 || pos == slt) ? slt - pos : pos;
			setSpinner_Presets(preset);

			String showz = spinner.getItemAtPosition(pos).toString();
			// The shown preset name is saved under "showz" on every selection.
			editor = prefs.edit();
			editor.putString("showz", spinner.getItemAtPosition(pos).toString());
			editor.commit();
			if (showz.equalsIgnoreCase("Normal")) {
				pos = 0;
			}
			// The first selection comes from the initial layout, not the user
			if (selections >= 1) {
				// Saves the row index, not the list position, so the next constructor can find the
				// name in the unswapped Presets order.
				editor.putInt("slt", preset);
				editor.commit();
			} else {
				selections++;
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	static final int MAX_SLIDERS = 5;

	// our views
	Context ctx = null;
	View mview = null;
	TextView bass_boost_label = null;
	/**
	 * Static, so a newer dialog replaces the slider views an older one used.
	 */
	static SeekBar[] sliders = new SeekBar[MAX_SLIDERS];
	TextView[] slider_labels = new TextView[MAX_SLIDERS];

	/**
	 * Defaults used until the equalizer reports its real range.
	 */
	static int min_level = 0;
	static int max_level = 100;
	static int num_sliders = 0;

	ImageButton img_btn_back;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	int PRIVATE_MODE = Context.MODE_PRIVATE;
	/**
	 * Counts only the first spinner callback and stays at 1 afterwards.
	 */
	int selections = 0;
	int slt = -1;
}
