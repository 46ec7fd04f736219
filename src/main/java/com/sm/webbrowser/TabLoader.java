/*
 * Keeps browsing history in one SQLite table with one row per URL, and holds the writable
 * connection opened in the constructor for every later call. An AppState context gets its own
 * database file and any other context gets the green one, so the two browsers never share history.
 * save writes or replaces a row stamped with the current time, deleteUrl drops one, and getHistory
 * reads rows newest first; all three are synchronized so threads take turns on the one connection.
 */
package com.sm.webbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser history: one row per URL with its title and the time of the last visit. Green and
 * red keep apart databases (clearPrivateData deletes "HSDBManagerGreen").
 */
public class TabLoader extends SQLiteOpenHelper {
	private static final String TABLE = "history";
	private final SQLiteDatabase db;

	/**
	 * The application context is passed on when there is one, but the database name is still
	 * chosen from the context given here.
	 */
	public TabLoader(Context context) {
		super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
				context instanceof AppState ? "HSDBManagerRed" : "HSDBManagerGreen", null, 1);
		// Opening here runs onCreate on first use, so the table exists before any other method
		// touches db.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT UNIQUE, title TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(database);
	}

	public boolean isOpen() {
		return db.isOpen();
	}

	/** Records a visit: a new row for the URL replaces its old one (url is UNIQUE). */
	public synchronized void save(String url, String title) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		// A null or empty title is stored as the URL itself, so a list never shows a blank title.
		values.put("title", title == null || title.length() == 0 ? url : title);
		values.put("time", System.currentTimeMillis());
		// REPLACE deletes the old row for the URL and inserts a new one, so a revisit gets a new
		// id and time and moves to the top of getHistory.
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public synchronized void deleteUrl(String url) {
		db.delete(TABLE, "url = ?", new String[] { url });
	}

	/**
	 * Entries newest first; with a non-empty query only those whose URL or title contains it.
	 * limit <= 0 means all.
	 */
	public synchronized List<SiteEntry> getHistory(String query, int limit) {
		String where = null;
		String[] args = null;
		if (query != null && query.length() > 0) {
			where = "url LIKE ? OR title LIKE ?";
			args = new String[] { "%" + query + "%", "%" + query + "%" };
		}
		List<SiteEntry> list = new ArrayList<SiteEntry>();
		Cursor cursor = db.query(TABLE, new String[] { "url", "title" }, where, args, null, null,
				"time DESC, id DESC", limit > 0 ? String.valueOf(limit) : null);
		try {
			while (cursor.moveToNext()) {
				list.add(new SiteEntry(cursor.getString(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
