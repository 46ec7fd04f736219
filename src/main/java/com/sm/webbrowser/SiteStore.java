/*
 * SQLite helper for the sites the user added to the home grid. It keeps one table keyed by an
 * autoincrement integer. addSite stores a SiteInfo with an empty category and returns the row id,
 * which deleteEntry takes later, and getAllSites reads the rows back in key order.
 */
package com.sm.webbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sm.adnewsites.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites the user added to the home grid, in the order they were added.
 */
public class SiteStore extends SQLiteOpenHelper {
	private static final String TABLE = "sites";

	public SiteStore(Context context) {
		super(context, "HWBSiteStore", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (key INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
				+ " url TEXT, icon TEXT, category TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any schema version change drops the table, so every user site is lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public List<BookmarkEntry> getAllSites() {
		List<BookmarkEntry> list = new ArrayList<BookmarkEntry>();
		Cursor cursor = getReadableDatabase().query(TABLE,
				new String[] { "key", "title", "url", "icon", "category" }, null, null, null, null, "key");
		try {
			while (cursor.moveToNext()) {
				BookmarkEntry entry = new BookmarkEntry();
				entry.key = cursor.getInt(0);
				entry.title = cursor.getString(1);
				entry.url = cursor.getString(2);
				entry.icon = cursor.getString(3);
				entry.category = cursor.getString(4);
				list.add(entry);
			}
		} finally {
			// The cursor is closed even if reading a row throws.
			cursor.close();
		}
		return list;
	}

	/** Returns the new site's key, or -1 when it could not be stored. */
	public long addSite(SiteInfo site) {
		ContentValues values = new ContentValues();
		values.put("title", site.title);
		values.put("url", site.url);
		values.put("icon", site.icon);
		// The category is always stored empty; title, url and icon come from the SiteInfo.
		values.put("category", "");
		return getWritableDatabase().insert(TABLE, null, values);
	}

	public void deleteEntry(int key) {
		// The key is passed as a bound argument rather than built into the SQL; a key with no row
		// deletes nothing.
		getWritableDatabase().delete(TABLE, "key = ?", new String[] { String.valueOf(key) });
	}
}
