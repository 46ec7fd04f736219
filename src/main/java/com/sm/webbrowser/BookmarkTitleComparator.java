/*
 * Orders SiteEntry objects by title, ignoring case by lower-casing both titles in the default
 * locale. As a raw Comparator, a non-SiteEntry argument throws ClassCastException, and a null
 * title throws NullPointerException.
 */
package com.sm.webbrowser;

import java.util.Comparator;
import java.util.Locale;

public class BookmarkTitleComparator implements Comparator {
	final BrowserActivity browser;

	public BookmarkTitleComparator(BrowserActivity browserActivity) {
		browser = browserActivity;
	}

	public int compareTitles(SiteEntry rec1, SiteEntry rec2) {
		return rec1.getTitle().toLowerCase(Locale.getDefault()).compareTo(rec2.getTitle().toLowerCase(Locale.getDefault()));
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareTitles((SiteEntry) obj1, (SiteEntry) obj2);
	}
}
