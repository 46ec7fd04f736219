/*
 * Plain record of one grid site with public fields, filled by SiteChildClickListener.
 */
package com.sm.webbrowser;

/**
 * A grid site: key is its SiteStore row (0 for the bundled sites).
 */
public class BookmarkEntry {
	public int key;
	public String url;
	public String title;
	public String category;
	public String icon;

	public BookmarkEntry() {
	}
}
