/*
 * Builds Player's video list. getFolder picks a root folder from the static Player.CheckNext.
 * addVideos walks that folder recursively, collecting files whose lowercased names end in one of
 * VIDEO_EXTENSIONS. getPlayList then sorts the entries by title, ignoring case. Each entry is a
 * map holding songTitle, the file name without its extension, and songPath, the full path.
 */
package com.cynovan.maxplayer;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SongsManager {

	// Containers that VideoView plays
	private static final String[] VIDEO_EXTENSIONS = { ".mp4", ".3gp", ".mkv", ".webm" };

	public SongsManager() {
	}

	/**
	 * Lists the videos of the folder picked in Player's folder list
	 * (Player.CheckNext), ordered by name
	 * */
	public ArrayList<HashMap<String, String>> getPlayList() {
		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		addVideos(getFolder(), songsList);
		Collections.sort(songsList, new Comparator<HashMap<String, String>>() {
			@Override
			public int compare(HashMap<String, String> a, HashMap<String, String> b) {
				return a.get("songTitle").compareToIgnoreCase(b.get("songTitle"));
			}
		});
		return songsList;
	}

	private File getFolder() {
		File root = Environment.getExternalStorageDirectory();
		// Values 2 to 6 pick a folder; any other value scans the whole external storage root.
		switch (Player.CheckNext) {
		case 2:
			// When this environment variable is unset, the scan falls back to the storage root.
			String card = System.getenv("SECONDARY_STORAGE");
			return card == null ? root : new File(card);
		case 3:
			return new File(root, "WhatsApp/Media/WhatsApp Video");
		case 4:
			return new File(root, "Downloads");
		case 5:
			return new File(root, "Download");
		case 6:
			return new File(root, "Video");
		default:
			return root;
		}
	}

	private void addVideos(File folder, ArrayList<HashMap<String, String>> songsList) {
		File[] files = folder.listFiles();
		// listFiles gives null for a missing, unreadable or non-directory folder, which leaves the
		// list empty.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subfolders add their videos too, so the default case covers the whole storage
				// tree.
				addVideos(file, songsList);
				continue;
			}
			String name = file.getName();
			// Matching on the lowercased name accepts "Clip.MP4", while the title keeps its case
			// as "Clip".
			String lowerName = name.toLowerCase();
			for (String extension : VIDEO_EXTENSIONS) {
				if (lowerName.endsWith(extension)) {
					HashMap<String, String> song = new HashMap<String, String>();
					song.put("songTitle", name.substring(0, name.length() - extension.length()));
					song.put("songPath", file.getPath());
					songsList.add(song);
				}
			}
		}
	}
}
