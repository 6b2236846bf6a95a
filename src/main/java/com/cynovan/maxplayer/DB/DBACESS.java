/*
 * Opens a SQLite database at schema version 1 under the name held in DATABASE_NAME and creates a
 * single Bookmarks table on first open, holding a song's id, title and path.
 */
package com.cynovan.maxplayer.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBACESS extends SQLiteOpenHelper {

	/**
	 * The constructor reads this name, so it must be set before any instance is built.
	 */
	static String DATABASE_NAME;

	public DBACESS(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Bookmarks (id INTEGER PRIMARY KEY, Song_id INTEGER, Song_title TEXT, Song_path TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
