/*
 * Every operation rereads the whole file into SiteEntry objects, and every change rewrites it
 * whole, so the file is the only state kept between calls. A line splits at its first tab into URL
 * and title. Saving replaces tabs and line breaks with spaces, so each record stays on one line.
 */
package com.sm.webbrowser;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bookmarks kept in a file of the app's files dir ("hwbbmg.dat" green, "hwbbmr.dat" red), one
 * bookmark a line: the URL, a tab, the title.
 */
public class BookmarkStore {
	private final Context context;

	/** The file is named again on every call, so the browser can switch files. */
	public BookmarkStore(Context context, String file) {
		// Keeps the application context when there is one rather than the caller's context. The
		// file argument is not stored.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public List<SiteEntry> getBookmarks(boolean sorted, String file) {
		List<SiteEntry> list = new ArrayList<SiteEntry>();
		File f = new File(context.getFilesDir(), file);
		if (f.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(f));
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						int tab = line.indexOf('\t');
						// tab > 0 drops lines with no tab or with an empty URL; everything after
						// the first tab is the title.
						if (tab > 0) {
							list.add(new SiteEntry(line.substring(0, tab), line.substring(tab + 1)));
						}
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (sorted) {
			// The comparator is built with a null context here.
			Collections.sort(list, new BookmarkNameComparator(null));
		}
		return list;
	}

	/** Adds the page unless its URL is bookmarked already; an empty title becomes the URL. */
	public void addBookmark(SiteEntry entry, String file) {
		List<SiteEntry> list = getBookmarks(false, file);
		for (SiteEntry e : list) {
			// URLs compare exactly, so a different case or a trailing slash adds a second entry.
			if (e.getUrl().equals(entry.getUrl())) {
				return;
			}
		}
		list.add(entry);
		saveBookmarks(list, file);
	}

	public void removeBookmark(String url, String file) {
		List<SiteEntry> list = getBookmarks(false, file);
		List<SiteEntry> kept = new ArrayList<SiteEntry>();
		for (SiteEntry e : list) {
			// Every entry with that URL goes. If there is none, the file is still rewritten,
			// unchanged.
			if (!e.getUrl().equals(url)) {
				kept.add(e);
			}
		}
		saveBookmarks(kept, file);
	}

	public void saveBookmarks(List<SiteEntry> list, String file) {
		try {
			// false truncates, so the file ends up holding exactly the given list.
			FileWriter writer = new FileWriter(new File(context.getFilesDir(), file), false);
			try {
				for (SiteEntry e : list) {
					String url = clean(e.getUrl());
					String title = clean(e.getTitle());
					// Entries whose URL cleans to empty are dropped, and an empty title becomes
					// the URL. For example, URL "a.com" with title "  " is written as "a.com", a
					// tab, "a.com".
					if (url.length() > 0) {
						writer.write(url + "\t" + (title.length() > 0 ? title : url) + "\n");
					}
				}
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Tabs and line breaks would split a record, so they become spaces. */
	private static String clean(String s) {
		// null becomes an empty string; carriage returns are replaced too.
		return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ').trim();
	}
}
