/*
 * Keeps one static SQLite handle for bookmark storage, opening it on demand through
 * getReadableDatabase on a DBACESS built from the caller's context. Each public bookmark method
 * records the context, calls CheckConnectionState so the handle is open, then passes that handle
 * to Conversations_DRL and returns its result.
 */
package com.cynovan.maxplayer.DB;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class Conversations_DAL  extends Activity {

	private static String DATABASE_NAME = "MP4_APP.db";
	/**
	 * Shared by every call; opened by CheckConnectionState and closed only by close().
	 */
	private static SQLiteDatabase mDB;
	private static DBACESS mDbAccess = null;

	public static Context context;

	public Conversations_DAL() {
	}

	/**
	 * Needs a prior load, insert or delete, since mDB is null until then; after closing, the next
	 * call reopens because isOpen() is false.
	 */
	public static void close() {
		mDB.close();
	}

	public static void CheckConnectionState(Context ctx) {
		if (mDB == null || !mDB.isOpen()) {
			// The database name is placed in DBACESS's static field before the object is created.
			DBACESS.DATABASE_NAME = DATABASE_NAME;
			mDbAccess = new DBACESS(ctx);
			mDB = mDbAccess.getReadableDatabase();
		}
	}

	public static ArrayList<HashMap<String, String>> LoadBookMarks(Context ctx) {
		context = ctx;
		CheckConnectionState(context);

			return Conversations_DRL.LoadBookMarks(mDB);

	}
	
	
	public static void InsertBookMark(Context ctx, String[] data) {
		context = ctx;

		CheckConnectionState(context);

			Conversations_DRL.InsertBookMark(data, mDB);

	}
	
	
	public static int DeletBookMark(Context ctx, String data) {
		context = ctx;

		CheckConnectionState(context);

			return Conversations_DRL.DeletBookMark(data, mDB);

	}


}
