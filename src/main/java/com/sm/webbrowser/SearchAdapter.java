/*
 * Feeds the URL bar's dropdown. Bookmarks and the web-search flag are loaded in the constructor
 * and again on refresh. For each typed text, SuggestionFilter builds the list on Filter's worker
 * thread: up to 5 matching bookmarks, then up to 5 history rows whose URLs are not already listed,
 * then the search row. publishResults then swaps in the new list on the UI thread. The volatile
 * fields let the worker see values that a refresh replaced.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * URL-bar suggestions (search_row): bookmarks, then history, whose URL or title contains the typed
 * text, then one web-suggestion row whose url text is R.string.suggestion plus the typed text and
 * whose title is the typed text (SuggestionItemClickListener searches for the title).
 */
public class SearchAdapter extends BaseAdapter implements ListAdapter, Filterable {
	/**
	 * The cap per source, used for bookmark matches and as the history query limit, so the list
	 * holds at most 5 + 5 + 1 = 11 rows.
	 */
	private static final int MAX_PER_SOURCE = 5;
	private final Context context;
	private final boolean overlayActive;
	private final String bookmarksFile;
	/**
	 * Volatile because performFiltering reads it on the filter thread while refreshBookmarks may
	 * replace it from another thread.
	 */
	private volatile List<SiteEntry> bookmarks = new ArrayList<SiteEntry>();
	/**
	 * Replaced only in publishResults, on the UI thread, which is also where getCount and getView
	 * read it.
	 */
	private List<SiteEntry> items = new ArrayList<SiteEntry>();
	private volatile boolean webSuggestions;
	private final Filter filter = new SuggestionFilter();

	/** With overlayActive (a private overlay tab) no history is suggested. */
	public SearchAdapter(Context context, boolean overlayActive, String bookmarksFile) {
		this.context = context;
		this.overlayActive = overlayActive;
		this.bookmarksFile = bookmarksFile;
		refreshPreferences();
		refreshBookmarks();
	}

	/** Web suggestions need a search engine: BrowserActivity.loadSettings knows "search" 0 and 1. */
	public void refreshPreferences() {
		SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// A missing setting counts as 1, so web suggestions are on by default; any value other
		// than 0 or 1 turns them off.
		int mode = settings.getInt("search", 1);
		webSuggestions = mode == 0 || mode == 1;
	}

	public void refreshBookmarks() {
		bookmarks = new BookmarkStore(context, bookmarksFile).getBookmarks(false, bookmarksFile);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SiteEntry getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A row handed back by the list is reused, and only a missing one is inflated.
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.search_row, parent, false);
		}
		SiteEntry item = items.get(position);
		((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.url)).setText(item.getUrl());
		return row;
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	private static boolean matches(SiteEntry entry, String query) {
		// query must already be lower-cased; URL and title are lowered with the same default
		// locale, so "News" matches the typed "new".
		return (entry.getUrl() != null && entry.getUrl().toLowerCase(Locale.getDefault()).contains(query))
				|| (entry.getTitle() != null && entry.getTitle().toLowerCase(Locale.getDefault()).contains(query));
	}

	private static boolean containsUrl(List<SiteEntry> list, String url) {
		for (SiteEntry e : list) {
			if (e.getUrl().equals(url)) {
				return true;
			}
		}
		return false;
	}

	private class SuggestionFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			List<SiteEntry> found = new ArrayList<SiteEntry>();
			// Null or blank text skips every source and gives an empty result.
			String typed = constraint == null ? "" : constraint.toString().trim();
			if (typed.length() > 0) {
				String query = typed.toLowerCase(Locale.getDefault());
				for (SiteEntry b : bookmarks) {
					// The loop still walks every bookmark but keeps only the first 5 matches, in
					// bookmark order.
					if (found.size() < MAX_PER_SOURCE && matches(b, query)) {
						found.add(b);
					}
				}
				if (!overlayActive) {
					TabLoader history = new TabLoader(context);
					try {
						// History is queried with the trimmed text in its typed case, and a row is
						// skipped when a bookmark already in the list has the same URL.
						for (SiteEntry h : history.getHistory(typed, MAX_PER_SOURCE)) {
							if (!containsUrl(found, h.getUrl())) {
								found.add(h);
							}
						}
					} finally {
						// Closed in finally, so the history store is released even when the query
						// throws.
						history.close();
					}
				}
				if (webSuggestions) {
					// Typing "cats" adds a row whose url is the suggestion text followed by "cats"
					// and whose title is "cats".
					found.add(new SiteEntry(context.getString(R.string.suggestion) + typed, typed));
				}
			}
			FilterResults results = new FilterResults();
			results.values = found;
			results.count = found.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			items = (List<SiteEntry>) results.values;
			// A non-empty result reports a change so the rows redraw; an empty one invalidates the
			// data set instead.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

		/** A picked row puts its URL in the bar; the web-suggestion row its search words. */
		@Override
		public CharSequence convertResultToString(Object resultValue) {
			SiteEntry entry = (SiteEntry) resultValue;
			// A row whose URL starts with the suggestion text is taken for the search row, so
			// picking it puts "cats" in the bar rather than the prefixed text.
			return entry.getUrl().startsWith(context.getString(R.string.suggestion)) ? entry.getTitle()
					: entry.getUrl();
		}
	}
}
