/*
 * Base for the Robolectric tests. start() writes a fixed set of empty media files into a JUnit
 * temporary folder and hands it to Start.start, which copies them into external storage and
 * launches Player. The other helpers act on the running screens and then idle the main looper, so
 * posted work has run before a test asserts. Playlist navigation needs one order: Player starts
 * PlayListActivity for a result, openPlaylist builds that activity from the queued intent, and tap
 * delivers its result back to Player.
 */
package com.cynovan.maxplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Starts Player as the launcher does, and works its screens as a user would */
public abstract class PlayerCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void freshProcess() {
		// Player's static fields outlive the activity and stay set between tests in one JVM;
		// zeroing them gives each test the state of a fresh process.
		Player.check = 0;
		Player.CheckNext = 0;
	}

	/** Starts Player with a.mp4, Video/{b.MP4,c.3gp,notes.txt}, Download/d.mkv and a WhatsApp video */
	Player start() throws Exception {
		// One file per folder entry plus a non-video, so the folder listings can be told apart;
		// the names are relative to the temporary folder, whose layout Start.start keeps.
		for (String name : new String[] { "a.mp4", "Video/b.MP4", "Video/c.3gp", "Video/notes.txt",
				"Download/d.mkv", "WhatsApp/Media/WhatsApp Video/e.webm" }) {
			File file = new File(folder.getRoot(), name);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		return (Player) Start.start(folder.getRoot());
	}

	/** Taps an entry of the folder list and opens the playlist it asks for */
	static PlayListActivity pickFolder(Player player, int position) {
		Player.listView.performItemClick(null, position, position);
		return openPlaylist(player);
	}

	static PlayListActivity openPlaylist(Player player) {
		// Peeking leaves the request queued, so tap can later take it with
		// getNextStartedActivityForResult and answer it.
		Intent intent = shadowOf(player).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
	}

	/** Taps a playlist entry and hands its result to Player */
	static void tap(Player player, PlayListActivity playlist, int position) {
		// The item click only sets the playlist's result; Player sees nothing until receiveResult
		// delivers that result against the original request.
		playlist.getListView().performItemClick(null, position, position);
		ShadowActivity list = shadowOf(playlist);
		ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
		shadowOf(player).receiveResult(request.intent, list.getResultCode(), list.getResultIntent());
	}

	static <T extends View> T view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	static String text(Activity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	static String playing(Player player) {
		return shadowOf((VideoView) view(player, R.id.video_view)).getVideoPath();
	}

	static int image(Activity activity, int id) {
		return shadowOf(view(activity, id).getBackground()).getCreatedFromResId();
	}

	static void click(Activity activity, int id) {
		view(activity, id).performClick();
		// Idling runs whatever the click posted to the main looper, so the effect is visible to
		// the caller.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
