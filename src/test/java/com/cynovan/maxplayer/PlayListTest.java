/*
 * Checks what PlayListActivity shows for each folder of Player's list, and the favourites flow:
 * long-press to add, open from the menu, tap to play, long-press to delete, and the bookmark table
 * left behind. Playlists are built from the intent Player starts, through PlayerCase.pickFolder
 * and openPlaylist, and their rows are read back with shown.
 */
package com.cynovan.maxplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovan.maxplayer.DB.Conversations_DAL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayListTest extends PlayerCase {

	/**
	 * Returns row texts in adapter order; getView with a null convert view inflates each row
	 * fresh, and each row must be a bare TextView for the cast to hold.
	 */
	static List<String> shown(PlayListActivity playlist) {
		ListView list = playlist.getListView();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return shown;
	}

	static void longPress(PlayListActivity playlist, int position) {
		ListView list = playlist.getListView();
		// Calls the long-click listener directly with no row view, then answers the dialog it
		// opens with its first item and idles so the choice takes effect.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachFolderListsItsOwnVideos() throws Exception {
		Player player = start();
		// Indexed like the launcher's folder list: both All entries, Whats App, Downloads(Phone)
		// with nothing, Download(Phone), then Video; notes.txt appears in none of them.
		List<List<String>> expected = Arrays.asList(Arrays.asList("a", "b", "c", "d", "e"),
				Arrays.asList("a", "b", "c", "d", "e"), Arrays.asList("e"), Arrays.<String>asList(),
				Arrays.asList("d"), Arrays.asList("b", "c"));
		for (int position = 0; position < expected.size(); position++) {
			assertEquals(expected.get(position), shown(pickFolder(player, position)));
		}
	}

	@Test
	public void favouritesAreAddedPlayedAndDeleted() throws Exception {
		Player player = start();
		PlayListActivity videos = pickFolder(player, 5);
		// Rows 0 and 1 of the Video folder, b and c, become favourites in that order.
		longPress(videos, 0);
		longPress(videos, 1);

		player.onOptionsItemSelected(new RoboMenuItem(R.id.MenuFavoriteLIst));
		PlayListActivity favourites = openPlaylist(player);
		assertEquals(2, shown(favourites).size());
		assertTrue(shown(favourites).get(1).endsWith("/Video/c.3gp"));
		tap(player, favourites, 1);
		assertEquals("c", text(player, R.id.songTitle));
		assertTrue(playing(player).endsWith("/Video/c.3gp"));

		player.onOptionsItemSelected(new RoboMenuItem(R.id.MenuFavoriteLIst));
		favourites = openPlaylist(player);
		// Deleting the first favourite, b, leaves only c, both on screen and in the stored table.
		longPress(favourites, 0);
		assertEquals(1, shown(favourites).size());
		assertTrue(shown(favourites).get(0).endsWith("/Video/c.3gp"));
		ArrayList<HashMap<String, String>> table = Conversations_DAL.LoadBookMarks(RuntimeEnvironment.getApplication());
		assertEquals(1, table.size());
		assertEquals("1", table.get(0).get("songTitle"));
	}
}
