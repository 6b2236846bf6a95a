/*
 * Boots the app under Robolectric in one way for both the command line (main, through the Run
 * test) and the tests (start, launch, screen). start mounts external storage and copies a host
 * folder into it, launch resolves and builds the launcher activity, and screen reads back its
 * title, time labels and folder names as text lines. start copies before it calls launch, so the
 * files are present when the activity comes up.
 */
package com.cynovan.maxplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Starts MaxPlayer as the launcher would, under Robolectric (the Android host
 * here), with the external storage holding the files of the folder named on
 * the command line, and prints what the screen shows.
 * */
public class Start {

	public static void main(String[] args) {
		// JUnit builds the test class itself, so the folder reaches Run through a system property
		// rather than an argument.
		System.setProperty("maxplayer.folder", args[0]);
		// Running through JUnitCore gives Run the Robolectric runner and with it an Android
		// environment in which an activity can be created.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 0 only when the launch test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void launcher() throws Exception {
			for (String line : screen(start(new File(System.getProperty("maxplayer.folder"))))) {
				System.out.println(line);
			}
		}
	}

	/** Mounts the storage, fills it with the folder's files and launches */
	static Activity start(File folder) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Path storage = Environment.getExternalStorageDirectory().toPath();
		// A Files.walk stream holds open directories until closed, hence try-with-resources.
		try (Stream<Path> files = Files.walk(folder.toPath())) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Relativising keeps subfolders, so Video/b.MP4 lands in the storage's Video
				// folder; Files.copy throws if that target already exists.
				Path copy = storage.resolve(folder.toPath().relativize(file).toString());
				Files.createDirectories(copy.getParent());
				Files.copy(file, copy);
			}
		}
		return launch();
	}

	/** Resolves the MAIN/LAUNCHER activity from the manifest and starts it */
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The first matching activity is taken; get(0) throws if the manifest declares none.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		// setup() runs create, start, resume and makes the activity visible, so its views are laid
		// out when returned.
		return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class), main).setup().get();
	}

	static List<String> screen(Activity player) {
		List<String> lines = new ArrayList<String>();
		lines.add("Title: " + text(player, R.id.songTitle));
		lines.add("Time: " + text(player, R.id.songCurrentDurationLabel) + " / "
				+ text(player, R.id.songTotalDurationLabel));
		ListView folders = (ListView) player.findViewById(R.id.LIstViewOption);
		ListAdapter adapter = folders.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is inflated fresh by the adapter; the folder name sits in txt_dishName.
			TextView name = (TextView) adapter.getView(i, null, folders).findViewById(R.id.txt_dishName);
			lines.add("Folder: " + name.getText());
		}
		return lines;
	}

	private static CharSequence text(Activity player, int id) {
		return ((TextView) player.findViewById(id)).getText();
	}
}
