/*
 * Orders SiteEntry objects by title without regard to case, lowercasing both titles in the default
 * locale. For example, "apple" sorts before "Banana", although plain comparison would put "Banana"
 * first.
 */
package com.sm.webbrowser;

import java.util.Comparator;
import java.util.Locale;

public class BookmarkNameComparator implements Comparator {
	final AppState browser;

	public BookmarkNameComparator(AppState state) {
		this.browser = state;
	}

	public int compareByName(SiteEntry first, SiteEntry second) {
		return first.getTitle().toLowerCase(Locale.getDefault())
				.compareTo(second.getTitle().toLowerCase(Locale.getDefault()));
	}

	/**
	 * Both arguments must be SiteEntry instances with non-null titles, or the cast or lowercasing
	 * throws.
	 */
	public int compare(Object first, Object second) {
		return this.compareByName((SiteEntry) first, (SiteEntry) second);
	}
}
