/*
 * A plain holder for one home-grid cell's icon, title, stored record and URL; a null record,
 * returned by getEntry, is what tells the Add cell apart from site cells.
 */
package com.sm.webbrowser;

import android.graphics.Bitmap;

/**
 * One cell of the home grid: a bundled site, a site the user added (record comes from SiteStore)
 * or the trailing "Add" cell (record is null).
 */
public class ListEntry {
	public Bitmap bitmap;
	public String title;
	public BookmarkEntry record;
	public String url;

	public ListEntry(Bitmap bitmap, String title, BookmarkEntry record, String url) {
		this.bitmap = bitmap;
		this.title = title;
		this.record = record;
		this.url = url;
	}

	public BookmarkEntry getEntry() {
		return record;
	}

	public String getTitle() {
		return title;
	}
}
