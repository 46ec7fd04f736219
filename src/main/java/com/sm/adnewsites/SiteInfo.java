/*
 * Plain holder with public fields, filled by NewsSitesFragment.parseGroups.
 */
package com.sm.adnewsites;

import android.graphics.Bitmap;

/**
 * One site of the add-site screen. icon is an http URL or a drawable name; bitmap keeps the icon
 * once BitmapLoadTask has loaded it.
 */
public class SiteInfo {
	public String title;
	public String url;
	public String icon;
	public Bitmap bitmap;
}
