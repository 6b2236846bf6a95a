/*
 * Runs the SQL for the Bookmarks table on a handle supplied by the caller. Loading returns one map
 * per row with keys songTitle and songPath. Inserting takes its id from GetMax, one above the
 * current highest. Deleting matches on Song_id. Failures are logged or ignored instead of thrown:
 * loading then gives an empty list, inserting writes nothing, and deleting returns 0.
 */
package com.cynovan.maxplayer.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class Conversations_DRL {
	private final static String CONV_TABLE_NAME = "Bookmarks";

	public Conversations_DRL() {

	}

	public static ArrayList<HashMap<String, String>> LoadBookMarks(
			SQLiteDatabase mDB) {
		ArrayList<HashMap<String, String>> allBookMarks = new ArrayList<HashMap<String, String>>();
		try {
			allBookMarks.clear();

			String[] Columns = { "id", "Song_id", "Song_title", "Song_path" };
			Cursor DbReader = mDB.query(CONV_TABLE_NAME, Columns, null, null, null,
					null, null);

			if (DbReader.moveToFirst()) {
				do {
					HashMap<String, String> temp = new HashMap<String, String>();

					// Indexes follow the Columns array, so 1 is Song_title and 3 is Song_path.
					temp.put("songTitle", DbReader.getString(1));
					temp.put("songPath", DbReader.getString(3));

					allBookMarks.add(temp);
				} while (DbReader.moveToNext());

			}

			if (DbReader != null && !DbReader.isClosed()) {
				DbReader.close();
			}

		} catch (Exception eConv) {
			Log.e("BusBookMArks11", eConv.toString());
			// Rows collected before the failure are dropped, so the caller gets an empty list.
			allBookMarks.clear();
		}
		return allBookMarks;
	}
	
	
	
	public static int GetMax(SQLiteDatabase mDB) {
		String SQL;
		int id = 0;
		// With ids 1 to 4 this yields 5; on an empty table max(id)+1 is NULL, which getInt reads
		// as 0.
		SQL = "select max(id)+1 from " + CONV_TABLE_NAME;
		Cursor cr = mDB.rawQuery(SQL, null);
		if (cr != null && cr.moveToFirst()) {
			id = cr.getInt(0);
			cr.close();
		} else
			try {
				cr.close();
			} catch (Exception e) {

			}
		return id;
	}
	
	
	
	public static void InsertBookMark(String[] data, SQLiteDatabase mDB) {
		try {

			ContentValues ctVal = new ContentValues();

			ctVal.clear();

			ctVal.put("id", GetMax(mDB));
			// data needs at least three non-null entries, in the order Song_id, title, path;
			// otherwise the exception is logged and no row is added.
			ctVal.put("Song_id", data[0].trim());
			ctVal.put("Song_title", data[1].trim());
			ctVal.put("Song_path", data[2].trim());

			mDB.insertOrThrow(CONV_TABLE_NAME, null, ctVal);
		} catch (Exception e) {
			Log.e("BusBookMArks", e.toString());
		}

	}
	
	
	public static int  DeletBookMark(String data, SQLiteDatabase mDB) {
		 int remove=0;
		try {

			// The key is trimmed the same way as Song_id on insert, and the result is the number
			// of rows removed.
			remove = mDB.delete(CONV_TABLE_NAME, "Song_id=?", new String[] { data.trim() });

			
		} catch (Exception e) {
			
		}
        return remove;
		
		
	}

}
