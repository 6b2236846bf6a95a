/*
 * Plays the entries of a list of maps, each holding "songPath" and "songTitle", in a full-screen
 * VideoView, with transport buttons, a seek bar, a brightness bar, a lock and orientation toggles,
 * and ads. onCreate wires every listener. playSong loads one index and starts a Handler loop that
 * redraws the timer labels and seek bar every 100 ms, and onCompletion picks the next index by the
 * repeat, shuffle or sequential rules. The static int check works as a shared mode flag: 11 after
 * stop, 3 while locked, 1 after a play click or a source choice. Source choices open
 * PlayListActivity for a result, and the index it returns is played from that activity's static
 * list.
 */
package com.cynovan.maxplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Player extends Activity implements MediaPlayer.OnCompletionListener,
	CircularSeekBar.OnCircularSeekBarChangeListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * When true, the next toggle hides the control layouts. Each toggle flips it, so taps
	 * alternate between hiding and showing.
	 */
	boolean menu_bar = true;
	/**
	 * Created and loaded in InterstitialAdmob, which shows it as soon as loading finishes.
	 */
	public static PublisherInterstitialAd interstitialAd;
	static ListView listView;
	Button ScreenlandScap, ScreenPortrait, Unlocked, locked;
	RelativeLayout LayoutBottom,LayoutTop,layOutCenter;
	private ImageButton btnPlay, btnForward, btnBackward, btnNext,
	btnPrevious, btnPlaylist,btnEqualizer;
	
	private SeekBar songProgressBar,brightbar;
	private Window window;
	private TextView songTitleLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private VideoView mVideoView;

	/**
	 * Loaded from assets in onCreate. tf3 is used for the title, tf2 for both time labels.
	 */
	public static Typeface tf2, tf3;
	/**
	 * Set to the chosen list position plus one (1 to 6) just before PlayListActivity is started.
	 */
	static int CheckNext;
	/**
	 * Mode flag shared by the handlers. 11 means stopped, so the next play reloads
	 * currentSongIndex. 3 means locked, so the toggles leave visibility alone. The play button
	 * resets it to 1 on every click.
	 */
	static int check;
	// Handler to update UI timer, progress bar etc,.
	private Handler mHandler = new Handler();
	/**
	 * Kept as a field so onDestroy can unregister the same listener instance.
	 */
	private PhoneStateListener callStateListener;
	private SongsManager songManager;
	private Utilities utils;
	private int seekForwardTime = 10000; // 10000 milliseconds
	private int seekBackwardTime = 10000; // 10000 milliseconds
	/**
	 * Index into songsList of the current item. The next and previous buttons wrap it at both
	 * ends.
	 */
	private int currentSongIndex = 0;
	private boolean isShuffle = false;
	private boolean isRepeat = false;
	/**
	 * Starts as songManager's playlist. After a pick it becomes a reference to
	 * PlayListActivity.songsList, not a copy.
	 */
	private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	Button playPause;
	/**
	 * True after a pause from the play button. The resume paths and the stop button test it.
	 */
	boolean isPaused = false;
	SeekBar song_seekbar;
	ImageButton btnvolumeControl,btnstop;
	AudioManager audioManager;
	/**
	 * True while the source list is shown. onBackPressed uses it to hide the list before any other
	 * action.
	 */
	boolean hideShow;
	
	/**
	 * Last brightness bar value, raised to at least 20. It is applied as a fraction of 255 only
	 * when the thumb is released.
	 */
	private int brightness;
	private ContentResolver cResolver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vedio_player);
	
		// Both ad helpers look things up in the layout, so they must run after setContentView.
		InterstitialAdmob();
		BannerAdmob();
		playPause = (Button) findViewById(R.id.btnFullBig);
		LayoutBottom=(RelativeLayout)findViewById(R.id.Bottom_layout);
		LayoutTop=(RelativeLayout)findViewById(R.id.layoutTop);
		layOutCenter=(RelativeLayout)findViewById(R.id.layout_centre);
		song_seekbar = (SeekBar) findViewById(R.id.song_seekbar);

		mVideoView = (VideoView) findViewById(R.id.video_view);

		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnForward = (ImageButton) findViewById(R.id.btnForward);
		btnBackward = (ImageButton) findViewById(R.id.btnBackward);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnPlaylist = (ImageButton) findViewById(R.id.btn_menu);
		btnEqualizer = (ImageButton) findViewById(R.id.btnEquilizer);
		btnstop = (ImageButton) findViewById(R.id.btnStop);
		btnvolumeControl = (ImageButton) findViewById(R.id.btn_volume);
		ScreenlandScap = (Button) findViewById(R.id.btn_screenRotationLand);
		ScreenPortrait = (Button) findViewById(R.id.btn_screenOrentationPort);
				// The activity starts with only the portrait button visible.
				ScreenlandScap.setVisibility(View.INVISIBLE);
		
		locked = (Button) findViewById(R.id.btn_unlocked);
		Unlocked = (Button) findViewById(R.id.btn_locked);
			// Starts unlocked, so only the lock button is shown.
			Unlocked.setVisibility(View.INVISIBLE);
		tf2 = Typeface.createFromAsset(getAssets(), "Sofia.otf");
		tf3 = Typeface.createFromAsset(getAssets(), "ITCKRIST.TTF");
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		songTitleLabel.setTypeface(tf3);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songCurrentDurationLabel.setTypeface(tf2);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		songTotalDurationLabel.setTypeface(tf2);
		LayoutBottom.setVisibility(View.VISIBLE);
		song_seekbar.setVisibility(View.VISIBLE);
		
		listView = (ListView) findViewById(R.id.LIstViewOption);
		
		mVideoView.setOnCompletionListener(this);

		// The six labels map to list positions 0 to 5 in the item click handler below. imageId
		// must have the same length.
		String[] values = new String[] { "Internel Memory(All)",
				"SD Card(All)", "Whats App", "Downloads(Phone)",
				"Download(Phone)", "Video",
        };
		int[] imageId = {
				R.drawable.folder, R.drawable.folder, R.drawable.folder,
				R.drawable.folder, R.drawable.folder, R.drawable.folder
		};
		
		
		//***********Brightness Bar**********
		brightbar=(SeekBar)findViewById(R.id.brightbar);
		
		  cResolver = getContentResolver();  
	      window = getWindow();  
	      
	        // The bar runs from 0 to 200, while the system brightness setting runs from 0 to 255.
	        // A stored value above 200 therefore shows at the bar's end.
	        brightbar.setMax(200);
	      // move the bar in steps of one
	        brightbar.setKeyProgressIncrement(1);
	        try  
	        {  
	          //show the current system brightness on the bar  
	          brightbar.setProgress(Settings.System.getInt(cResolver,   
	            Settings.System.SCREEN_BRIGHTNESS));   
	        }    
	        catch (Settings.SettingNotFoundException e)   
	        {  
	          //system brightness is not available  
	          e.printStackTrace();  
	        }  
	        
			brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Sets brightness for this window only through its layout params. The system
					// setting is left unchanged. For example, brightness 150 gives 150/255, about
					// 0.59.
					WindowManager.LayoutParams layoutpars = window.getAttributes();  
					 
		              //set the brightness as per seek bar progress  
		              layoutpars.screenBrightness =    brightness / (float) 255;  
		                 
		              //apply the changes  
		              window.setAttributes(layoutpars);  
				}
	
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

					// Values of 20 or less are raised to 20, so the darkest result is 20/255,
					// about 0.078, never a black screen.
					if(progress <= 20){  
						 brightness = 20;  
						} else{  
						brightness=progress;}
					
				}
			});
	
		// *****************************************
		
		TelephonyManager telephonyManager=((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)); callStateListener = new PhoneStateListener() { public void onCallStateChanged(int state,String incomingNumber) { if (state == TelephonyManager.CALL_STATE_RINGING) // Phone is ringing
		 if (mVideoView!= null) {
		    // Ringing only pauses, so a later start() resumes from the same position.
		    mVideoView.pause();
		    btnPlay.setBackgroundResource(R.drawable.btn_play);
		   }
		  if (state == TelephonyManager.CALL_STATE_OFFHOOK) // Call Received
		  if (mVideoView!= null) {
		    // An answered call releases the player, so playing again needs a new setVideoPath, as
		    // playSong does.
		    mVideoView.stopPlayback();
		   }
		 } };
		 
		 // Registered for call-state changes until onDestroy passes LISTEN_NONE.
		 telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);
		// songManager, utils, the seek bar listener and the playlist are set up only when external
		// storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			mVideoView.requestFocus();
			songManager = new SongsManager();
			utils = new Utilities();

			// Listeners
			song_seekbar.setOnSeekBarChangeListener(this); // Important

			// Getting all songs list
			songsList = songManager.getPlayList();
		} else {
			// Without mounted storage, the activity shows this dialog, and its OK button finishes
			// the activity.
			AlertDialog alertDialog = new AlertDialog.Builder(Player.this)
					.create();

			alertDialog
					.setMessage("SD Card is unavailable ,please insert SD card");
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

			// Showing Alert Message
			alertDialog.show();
		}
	
		// Used by the circular seek bar callback to set the music stream volume.
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	
		ScreenlandScap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					// Landscape hides its own button, shows the portrait button and reveals the
					// center layout. The portrait handler undoes all three.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				ScreenlandScap.setVisibility(View.INVISIBLE);
				ScreenPortrait.setVisibility(View.VISIBLE);
				
			
					layOutCenter.setVisibility(View.VISIBLE);
			}
		});
		ScreenlandScap.setVisibility(View.INVISIBLE);
		ScreenPortrait.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					
				ScreenlandScap.setVisibility(View.VISIBLE);
				ScreenPortrait.setVisibility(View.INVISIBLE);
				layOutCenter.setVisibility(View.INVISIBLE);
			
			}
		});


		// Locking hides every control layout and label and sets check to 3, so later toggles leave
		// them hidden.
		locked.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Toast.makeText(getApplicationContext(), "locked", 200).show();
				check=3;
				locked.setVisibility(View.INVISIBLE);
					Unlocked.setVisibility(View.VISIBLE);
					LayoutTop.setVisibility(View.GONE);
					LayoutBottom.setVisibility(View.GONE);
					song_seekbar.setVisibility(View.GONE);
					songTitleLabel.setVisibility(View.GONE);
					brightbar.setVisibility(View.GONE);
					songCurrentDurationLabel.setVisibility(View.GONE);
					songTotalDurationLabel.setVisibility(View.GONE);
					ScreenlandScap.setVisibility(View.GONE);
					ScreenPortrait.setVisibility(View.GONE);

			}
		});
		// Unlocking shows all the controls again. check becomes 4, which no toggle treats
		// specially.
		Unlocked.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Toast.makeText(getApplicationContext(), "Unlocked", 200).show();
				check=4;
				locked.setVisibility(View.VISIBLE);
				Unlocked.setVisibility(View.INVISIBLE);
				LayoutBottom.setVisibility(View.VISIBLE);
				LayoutTop.setVisibility(View.VISIBLE);
				song_seekbar.setVisibility(View.VISIBLE);
				songTitleLabel.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.VISIBLE);
				
				songCurrentDurationLabel.setVisibility(View.VISIBLE);
				songTotalDurationLabel.setVisibility(View.VISIBLE);
				ScreenlandScap.setVisibility(View.VISIBLE);
				ScreenPortrait.setVisibility(View.VISIBLE);
			}
		});

		
		btnvolumeControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Shows a VolumeControrell dialog tied to this activity.
				VolumeControrell vol_dlg=new VolumeControrell(Player.this);
				vol_dlg.show();
			}
		});
		// The large button stays hidden until a pause from the play button or the stop button
		// shows it.
		playPause.setVisibility(View.INVISIBLE);
		playPause.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				playPause.setVisibility(View.INVISIBLE);
				// After a stop (check 11), the current index is reloaded, because stopPlayback
				// released the player. check then drops to 0.
				if(check==11){
					playSong(currentSongIndex);
					check=00;
				}else{
				// If neither stopped nor paused, the click only hides the large button.
				if (isPaused) {
					if (mVideoView != null) {
						mVideoView.start();
						// Changing button image to pause button
						isPaused = false;
						btnPlay.setBackgroundResource(R.drawable.btn_pause);
					}
				}
			}
			}
		});

		/**
		 * Play button click event plays a song and changes button to pause
		 * image pauses a song and changes button to play image
		 * */
		btnPlay.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View arg0) {
				playPause.setVisibility(View.INVISIBLE);
				// Stopped state reloads the current index. check is not cleared here but is
				// overwritten with 1 at the end of the click.
				if(check==11){
					playSong(currentSongIndex);
				}
				// check for already playing
				else if (songsList.isEmpty()) {
					Toast.makeText(getApplicationContext(),
							"No Song found in your SD Card", Toast.LENGTH_SHORT).show();
				} else if (mVideoView.isPlaying()||check==0 ) {

					// This branch is taken while playing, or when check is 0 (its default, or
					// after a restart from the large button), even if nothing is playing.
					if (mVideoView != null) {
						mVideoView.pause();
						// Changing button image to play button
						isPaused = true;
						btnPlay.setBackgroundResource(R.drawable.btn_play);
						playPause.setVisibility(View.VISIBLE);
						// While locked, menu_bar is forced to true and then flipped to false, so
						// visibility is left as is. The next unlocked toggle then shows the
						// controls.
						if(check==3){
							menu_bar=true;
	}else if (menu_bar) {
					LayoutBottom.setVisibility(View.GONE);
					LayoutTop.setVisibility(View.GONE);
					song_seekbar.setVisibility(View.GONE);
					songTitleLabel.setVisibility(View.GONE);
					brightbar.setVisibility(View.GONE);
					songCurrentDurationLabel.setVisibility(View.GONE);
					songTotalDurationLabel.setVisibility(View.GONE);
					
				} else {

					LayoutBottom.setVisibility(View.VISIBLE);
					LayoutTop.setVisibility(View.VISIBLE);
					song_seekbar.setVisibility(View.VISIBLE);
					songTitleLabel.setVisibility(View.VISIBLE);
					brightbar.setVisibility(View.VISIBLE);
					songCurrentDurationLabel.setVisibility(View.VISIBLE);
					songTotalDurationLabel.setVisibility(View.VISIBLE);
				}
						menu_bar = !menu_bar;
			
	
					}
				} else {
					// Resume song
					if (isPaused) {
						if (mVideoView != null) {

							mVideoView.start();
							// Changing button image to pause button
							isPaused = false;
							btnPlay.setBackgroundResource(R.drawable.btn_pause);

						}
					} else {
						mVideoView.start();
						// Changing button image to pause button
						isPaused = false;
						btnPlay.setBackgroundResource(R.drawable.btn_pause);
					}
				}
				// Every click ends with check 1. This also replaces 11 from stop and 3 from the
				// lock button.
				check=1;
			}
		});

		/**
		 * Forward button click event Forwards song specified seconds
		 * */
		btnForward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				int currentPosition = mVideoView.getCurrentPosition();
				// Clamped to the end. For example, at 55,000 of 60,000 ms, 65,000 is past the end,
				// so the seek goes to 60,000.
				if (currentPosition + seekForwardTime <= mVideoView
						.getDuration()) {

					mVideoView.seekTo(currentPosition + seekForwardTime);
				} else {

					mVideoView.seekTo(mVideoView.getDuration());
				}
				
			}
		});
		
		/**
		 * Backward button click event Backward song to specified seconds
		 * */
		btnBackward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			
				int currentPosition = mVideoView.getCurrentPosition();
				
				// Clamped to the start. For example, at 4,000 ms, 4,000 − 10,000 is negative, so
				// the seek goes to 0.
				if (currentPosition - seekBackwardTime >= 0) {
					
					
					mVideoView.seekTo(currentPosition - seekBackwardTime);
				} else {
					
					mVideoView.seekTo(0);
				}

			}
		});
		
		/**
		 * Next button click event Plays next song by taking currentSongIndex +
		 * 1
		 * */
		
		btnNext.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View arg0) {
				// Advances, or wraps to 0 after the last item. For example, with 3 items at index
				// 2, item 0 plays.
				if (songsList.isEmpty()) {
					
					Toast.makeText(getApplicationContext(),
							"No Mp3 file found in your SD Card", Toast.LENGTH_SHORT).show();
				} else if (currentSongIndex < (songsList.size() - 1)) {

					playSong(currentSongIndex + 1);

					currentSongIndex = currentSongIndex + 1;

				} else {

					playSong(0);

					currentSongIndex = 0;
				}
			}
		});

		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Goes back, or wraps to the last item. For example, with 3 items at index 0,
				// index 2 plays.
				if (songsList.isEmpty()) {
				
					Toast.makeText(getApplicationContext(),
							"No Mp3 file found in your SD Card", Toast.LENGTH_SHORT).show();
				} else if (currentSongIndex > 0) {

					playSong(currentSongIndex - 1);
					
					currentSongIndex = currentSongIndex - 1;
				} else {
			
					playSong(songsList.size() - 1);
					
					currentSongIndex = songsList.size() - 1;
				}

			}
		});
		
		btnEqualizer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Shows an Equlizer dialog tied to this activity.
				Equlizer Equ_Dlg=new Equlizer(Player.this);
				Equ_Dlg.show();
			}
		});

		btnstop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles the controls as a tap does, shows the large button, then stops only if
				// something is playing or paused.
				try {
					if(check==3){
						menu_bar=true;
}else if (menu_bar) {
				LayoutBottom.setVisibility(View.GONE);
				LayoutTop.setVisibility(View.GONE);
				song_seekbar.setVisibility(View.GONE);
				songTitleLabel.setVisibility(View.GONE);
				brightbar.setVisibility(View.GONE);
				songCurrentDurationLabel.setVisibility(View.GONE);
				songTotalDurationLabel.setVisibility(View.GONE);
				
			} else {

				LayoutBottom.setVisibility(View.VISIBLE);
				LayoutTop.setVisibility(View.VISIBLE);
				song_seekbar.setVisibility(View.VISIBLE);
				songTitleLabel.setVisibility(View.VISIBLE);
				brightbar.setVisibility(View.VISIBLE);
				songCurrentDurationLabel.setVisibility(View.VISIBLE);
				songTotalDurationLabel.setVisibility(View.VISIBLE);
			}
			menu_bar = !menu_bar;
			playPause.setVisibility(View.VISIBLE);
					if (mVideoView != null) {
					if (mVideoView.isPlaying() || isPaused) {
						
						mVideoView.stopPlayback();
						btnPlay.setBackgroundResource(R.drawable.btn_play);
						// Halts the refresh loop, so the labels reset below are not overwritten
						// 100 ms later.
						mHandler.removeCallbacks(mUpdateTimeTask);
						// Resetting the title and timers
						songTitleLabel.setText("Title");
						songCurrentDurationLabel.setText("00:00");
						songTotalDurationLabel.setText("00:00");
						song_seekbar.setProgress(0);
						// Marks the stopped state, so the next play click reloads currentSongIndex
						// from its path.
						check=11;
					} else {
						Toast.makeText(getApplicationContext(),
								"NO file is Playing", Toast.LENGTH_SHORT).show();
					}

				} 
		}catch (Exception e) {
			// Any exception is only logged. The tag names the first frame whose text starts with
			// the application package name.
			String MethodName = "";
			// This walks the current thread's stack, not e's, so it finds the handler's own frame
			// rather than where e was thrown. If no frame matches, the tag is empty.
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			for (int i = 0; i < ste.length; i++) {
				if (ste[i].toString().startsWith(getPackageName())) {
					MethodName = ("File: "
							+ ste[i].getFileName() + " Method:"
							+ ste[i].getMethodName() + " Line#"
							+ ste[i].getLineNumber());
					break;
				}
			}

			Log.e(MethodName, e.toString());
		}

			}

		});

		// Binds the six source labels and folder icons to the source list.
		FirstClassAdopter adopter = new FirstClassAdopter(this, values, imageId);

		listView.setAdapter(adopter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Every position opens PlayListActivity with request code 100, sets check to 1 and
				// CheckNext to position + 1. For example, "SD Card(All)" at position 1 gives 2.
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=1;
				}
				if (position == 1) {
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=2;
				}
				if (position == 2) {
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=3;
				}
				if (position == 3) {
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=4;
				}
				if (position == 4) {
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=5;
				}
				if(position==5)
				{
					Intent i = new Intent(getApplicationContext(),
							PlayListActivity.class);
					startActivityForResult(i, 100);
					check = 1;
					CheckNext=6;
				}
			}
		});

		// Playlist button click event
		btnPlaylist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Shows the source list. hideShow lets Back hide it again.
				listView.setVisibility(View.VISIBLE);
				hideShow = true;
			}
		});
		// A tap on the video toggles the controls. Returning false leaves the touch unconsumed.
		mVideoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(check==3){
					menu_bar=true;
	}
 else if (menu_bar) {
		LayoutBottom.setVisibility(View.GONE);
		LayoutTop.setVisibility(View.GONE);
		song_seekbar.setVisibility(View.GONE);
		songTitleLabel.setVisibility(View.GONE);
		brightbar.setVisibility(View.GONE);
		songCurrentDurationLabel.setVisibility(View.GONE);
		songTotalDurationLabel.setVisibility(View.GONE);
		
	} else {

		LayoutBottom.setVisibility(View.VISIBLE);
		LayoutTop.setVisibility(View.VISIBLE);
		song_seekbar.setVisibility(View.VISIBLE);
		songTitleLabel.setVisibility(View.VISIBLE);
		brightbar.setVisibility(View.VISIBLE);
		songCurrentDurationLabel.setVisibility(View.VISIBLE);
		songTotalDurationLabel.setVisibility(View.VISIBLE);
	}
				menu_bar = !menu_bar;
				
		return false;

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is tested against 100. The request code is ignored.
		if (resultCode == 100) {

			// The chosen index comes from the "songIndex" extra, which must be present in the
			// result.
			currentSongIndex = data.getExtras().getInt("songIndex");

			// updating the value
			songsList.clear();
			// clear() empties the list object held before this point. songsList then shares
			// PlayListActivity's static list.
			songsList = PlayListActivity.songsList;
			// play selected song

			playSong(currentSongIndex);
		}

	}

	/**
	 * Function to play a song
	 * 
	 * @param songIndex
	 *            - index of song
	 * */
	public void playSong(int songIndex) {
		// Play song
		try {
			// The path must be set before start(). An index outside songsList throws an exception
			// not caught below.
			mVideoView.setVideoPath(songsList.get(songIndex).get("songPath"));
			mVideoView.start();

			// Displaying Song title
			String songTitle = songsList.get(songIndex).get("songTitle");
			songTitleLabel.setText(songTitle);

			// Changing Button Image to pause image
			btnPlay.setBackgroundResource(R.drawable.btn_pause);

			// set Progress bar values
			song_seekbar.setProgress(0);
			// Progress is a percentage of the duration, which is why the max is 100.
			song_seekbar.setMax(100);

			// Updating progress bar
			updateProgressBar();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// Starts the redraw loop. Its first run comes 100 ms later and then repeats itself.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Runnable that refreshes the timer labels and progress bar
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		@Override
		public void run() {
			// Reads the duration and position in ms, formats both with utils, and sets the bar to
			// the percentage from getProgressPercentage.
			long totalDuration = mVideoView.getDuration();
			long currentDuration = mVideoView.getCurrentPosition();

			// Displaying Total Duration time
			songTotalDurationLabel.setText(""
					+ utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			songCurrentDurationLabel.setText(""
					+ utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = (int) (utils.getProgressPercentage(currentDuration,
					totalDuration));
			// The task re-posts itself every 100 ms until removeCallbacks is called on stop, drag,
			// Back or destroy.
			song_seekbar.setProgress(progress);
			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Drag progress is ignored. The position is applied only when the thumb is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 * */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 * */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts the released percentage to ms with progressToTimer, seeks there, then restarts
		// the loop paused by onStartTrackingTouch.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mVideoView.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mVideoView.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	@Override
	public void onDestroy() {
		// Stops the loop, unregisters the call listener and releases the player. The view is set
		// to null so the call handlers' null checks skip it.
		super.onDestroy();
		mHandler.removeCallbacks(mUpdateTimeTask);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		if (mVideoView != null) {
			mVideoView.stopPlayback();
			mVideoView = null;
		}
	}

	/**
	 * Back first closes the source list if it is open. Otherwise it pauses playback, stops the
	 * refresh loop, sets check to 6 and shows the rate dialog.
	 */
	@Override
	public void onBackPressed() {
		// show dialog box
		
		if (hideShow) {
			hideShow = false;
			listView.setVisibility(View.INVISIBLE);
		} else if (!hideShow) {

			mHandler.removeCallbacks(mUpdateTimeTask);
			mVideoView.pause();
			btnPlay.setBackgroundResource(R.drawable.btn_play);
			check=6;
			
			rate_dlg();

		}

		
	}

	@Override
	public void onProgressChanged(CircularSeekBar circularSeekBar,
			int progress, boolean fromUser) {

		// Progress is passed unscaled as the music stream volume index. Flags 0 shows no system
		// volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

	}

	/**
	 * Repeat takes precedence over shuffle. Sizes come from PlayListActivity.songsList, while
	 * playSong indexes songsList.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {

		// check for repeat is ON or OFF
		if (isRepeat) {
			// repeat is on play same song again
			playSong(currentSongIndex);
		} else if (isShuffle) {
			// shuffle is on - play a random song
			Random rand = new Random();
			// This reduces to nextInt(size), giving 0 to size−1. For example, with 5 items it
			// picks 0 to 4.
			currentSongIndex = rand.nextInt((PlayListActivity.songsList.size() - 1) - 0 + 1) + 0;
			playSong(currentSongIndex);
		} else {
			// no repeat or shuffle ON - play next song
			if (currentSongIndex < (PlayListActivity.songsList.size() - 1)) {
				// Plays in order and wraps to 0 after the last item.
				playSong(currentSongIndex + 1);
				currentSongIndex = currentSongIndex + 1;
			} else {
				// play first song
				playSong(0);
				currentSongIndex = 0;
			}
		}

	}


	/**
	 * After 5 seconds, hides the title and the top and bottom layouts. onTick does nothing.
	 */
	public void timer() {
		new CountDownTimer(5000, 1000) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				songTitleLabel.setVisibility(View.GONE);
				LayoutBottom.setVisibility(View.GONE);
				LayoutTop.setVisibility(View.GONE);
			}

		}.start();
	}
	/**
	 * Shows a three-button dialog. Rate opens the Play Store page for this package, More opens a
	 * store search, and Exit finishes the activity.
	 */
	public void rate_dlg() {
		AlertDialog.Builder dlg_Rate = new AlertDialog.Builder(
				Player.this);
		dlg_Rate.setIcon(R.drawable.ic_launcher);
		dlg_Rate.setTitle(" " + "Rate" + " "
				+ getString(R.string.app_name));
		dlg_Rate.setMessage("If you like"
				+ " " + getString(R.string.app_name)
				+ " app"
				+ "." + " " + "Please take a Moment to"
				+ " " + "rate" + " " + "it."
				 + "Thanks for Your Support !");

		dlg_Rate.setNegativeButton("Rate",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						Uri uri = Uri.parse("market://details?id="
								+ getApplicationContext()
										.getPackageName());
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						// If no app handles the market scheme, the same page opens over https
						// instead.
						try {
							startActivity(i);
						} catch (ActivityNotFoundException e) {
							uri = Uri.parse("https://play.google.com/store/apps/details?id="
									+ getApplicationContext()
											.getPackageName());
							Intent i1 = new Intent(
									Intent.ACTION_VIEW, uri);
							startActivity(i1);
						}

					}
				});
		dlg_Rate.setPositiveButton("More",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://search?q=Sampleapps")));

					}
				});
		dlg_Rate.setNeutralButton("Exit",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {

						finish();

					}
				});
		dlg_Rate.show();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Repeat and shuffle turn each other off when enabled. Only the repeat case returns true;
		// the other cases break and return false.
		switch (item.getItemId()) {
		

		case R.id.MenuSongsLIst:
			listView.setVisibility(View.VISIBLE);
			hideShow = true;
			break;

		case R.id.MenuFavoriteLIst:
			Intent favoriteSongs = new Intent(getApplicationContext(),
					PlayListActivity.class);
			startActivityForResult(favoriteSongs, 100);
			// Favorites use the same PlayListActivity request, with check set to 2.
			check = 2;
			hideShow = true;
			break;

		case R.id.MenuRepeat:

			if (isRepeat) {
				isRepeat = false;
				Toast.makeText(getApplicationContext(), "Song Repeatation is OFF", Toast.LENGTH_SHORT).show();
			} else {
				// make repeat to true
				isRepeat = true;
				Toast.makeText(getApplicationContext(), "Song Repeatation is ON", Toast.LENGTH_SHORT).show();
				// make shuffle to false
				isShuffle = false;
			}
			return true;

		case R.id.MenuShuffle:

			if (isShuffle) {
				isShuffle = false;
				Toast.makeText(getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT)
						.show();

			} else {
				// make shuffle to true
				isShuffle = true;
				Toast.makeText(getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT)
						.show();
				// make repeat to false
				isRepeat = false;

			}

			break;
		case R.id.MenuEqulizer:
			Equlizer Equ_Dlg=new Equlizer(this);
			Equ_Dlg.show();
			break;
		

		}
		return false;
	}

	/**
	 * Builds and loads the interstitial using the ad unit id from resources.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(Player.this);
		interstitialAd.setAdUnitId(getString(R.string.Wall));
		interstitialAd
				.loadAd(new PublisherAdRequest.Builder().build());
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// The listener shows the ad as soon as it loads, with no other trigger.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}
	

	/**
	 * The AdView must already be in the inflated layout, so this runs only after setContentView.
	 */
	public void BannerAdmob() {
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
