/*
 * Shows a full-screen list of songs or bookmarks and sends the chosen song index back to Player.
 * onCreate loads ads, checks external storage, then reads Player.check: 1 lists the SongsManager
 * playlist by title, 2 lists bookmarks from Conversations_DAL by path. A tap returns the index
 * with result code 100 and finishes. A long press opens Bookmark_dlg, which adds a bookmark in
 * "All" mode, or in "Book" mode deletes one and reloads the list. songsList is static and replaced
 * by each load, so the handlers read whatever was loaded last.
 */
package com.cynovan.maxplayer;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.cynovan.maxplayer.DB.Conversations_DAL;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListActivity extends ListActivity {

	ListView lv;
	SongsManager songManager;
	ListAdapter adapterr;
	ListAdapter adapterr1;
	/**
	 * Either "All" or "Book"; it picks both the tap mapping and the long-press dialog.
	 */
	String Play_Mode = "All";

	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.playlist);
		InterstitialAdmob();
		BannerAdmob();
		BannerAdmob2();
		songManager = new SongsManager();
		ArrayList<HashMap<String, String>> songsListData = new ArrayList<HashMap<String, String>>();

		// Without mounted storage, a dialog offers only OK, which finishes the activity.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			SongsManager plm = new SongsManager();
			songsList = plm.getPlayList();

			for (int i = 0; i < songsList.size(); i++) {
				HashMap<String, String> song = songsList.get(i);
				songsListData.add(song);

			}

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(PlayListActivity.this)
					.create();
			alertDialog
					.setMessage("SD Card is unavailable ,please insert memory card");
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							PlayListActivity.this.finish();
						}
					});
			alertDialog.show();
		}

		// If check is neither 1 nor 2, no adapter is set and the list stays empty.
		if (Player.check == 1) {
			Play_Mode = "All";
			songsList.clear();
			songsList = songManager.getPlayList();
			// updating listview
			adapterr = new SimpleAdapter(getApplicationContext(),
					songsList, R.layout.playlist_item, new String[] { "songTitle" }, new int[] {
					R.id.songTitle });
			setListAdapter(adapterr);

		} else if (Player.check == 2) {
			Play_Mode = "Book";
			songsList.clear();
			songsList = Conversations_DAL.LoadBookMarks(getApplicationContext());
			// updating listview
			adapterr1 = new SimpleAdapter(getApplicationContext(),
					songsList, R.layout.playlist_item, new String[] { "songPath" }, new int[] {
					R.id.songTitle });
			setListAdapter(adapterr1);

		}

		lv = getListView();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Player.listView.setVisibility(View.INVISIBLE);
				int songIndex = position;
				// Bookmarks keep the original song index in "songTitle"
				if (Play_Mode.equals("Book")) {
					// A non-numeric stored value here throws NumberFormatException.
					songIndex = Integer.parseInt(songsList.get(position).get(
							"songTitle"));
					// the index belongs to the video list, which Player plays
					songsList = songManager.getPlayList();

				}
				Intent data = new Intent(getApplicationContext(),Player.class);

				data.putExtra("songIndex", songIndex);

				// Returns the index under the "songIndex" extra with result code 100, then closes.
				setResult(100, data);

				finish();
			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   int pos, long id) {

				if (Play_Mode.equals("All")) {
					Bookmark_dlg(pos);
				} else
					Bookmark_dlg((int) id);

				return true;
			}
		});
	}

	public void Bookmark_dlg(int pos) {
		if (Play_Mode.equals("All")) {

			CharSequence[] ITEMS = { "Add This Song to Favourites" };
			AlertDialog.Builder builder = new AlertDialog.Builder(PlayListActivity.this);
			builder.setTitle("Options").setIcon(R.drawable.favorite_sel)
					.setItems(ITEMS, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								// Bookmark record: list index, title, path; the stored index lets
								// a later tap from bookmarks reopen the same song.
								String data[] = new String[3];
								data[0] = String.valueOf(pos);
								data[1] = songsList.get(pos).get("songTitle");
								data[2] = songsList.get(pos).get("songPath");

								Conversations_DAL.InsertBookMark(
										getApplicationContext(), data);
								Conversations_DAL.close();

								Toast.makeText(getApplicationContext(),
										"Song added to favourites",
										Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}

						}
					});
			AlertDialog alert = builder.create();
			alert.show();

		} else {

			CharSequence[] ITEMS = { "Delete from Favourites List" };
			AlertDialog.Builder builder = new AlertDialog.Builder(PlayListActivity.this);
			builder.setTitle("Options").setIcon(R.drawable.delete)
					.setItems(ITEMS, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								// The bookmark is deleted by its stored index string, trimmed.
								String title1 = songsList.get(pos).get(
										"songTitle");
								Conversations_DAL.DeletBookMark(
										getApplicationContext(), title1.trim());
								Conversations_DAL.close();

								// Reloads and rebinds the list so the deleted row disappears.
								songsList.clear();
								songsList = Conversations_DAL
										.LoadBookMarks(getApplicationContext());
								// updating listview
								adapterr = new SimpleAdapter(
										getApplicationContext(), songsList,
										R.layout.playlist_item,
										new String[] { "songPath" },
										new int[] { R.id.songTitle });
								setListAdapter(adapterr);
								dialog.dismiss();
							}

						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public void InterstitialAdmob() {
		// Begin loading your interstitial.
		Player.interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		// loadAd completes asynchronously, so this shows an interstitial only if one was already
		// loaded when the check runs.
		if (Player.interstitialAd.isLoaded()) {
			Player.interstitialAd.show();
		}
	}

	public void BannerAdmob() {
		// Needs setContentView first, as both banner views come from the playlist layout.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);
	}

	public void BannerAdmob2() {
		AdView mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);
	}

}
