/*
 * Array adapter for the home grid. It inflates the given cell layout and shows each entry's
 * bitmap, or the default icon, with its title. addEntry keeps the trailing "Add" cell last, and
 * removeEntry also drops the matching record from the browser's userSites, so the context must be
 * a BrowserActivity.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.util.List;

/**
 * The home grid's cells (row_grid): the bundled sites, the sites the user added, then "Add".
 */
public class SiteIconAdapter extends ArrayAdapter<ListEntry> {
	private final int layout;

	public SiteIconAdapter(Context context, int layout, List<ListEntry> entries) {
		super(context, layout, entries);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// A recycled cell is reused as it is; both the icon and the title are reset below, so
		// nothing from its previous entry shows.
		if (cell == null) {
			cell = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		ListEntry entry = getItem(position);
		ImageView icon = (ImageView) cell.findViewById(R.id.grid_icon);
		if (entry.bitmap != null) {
			icon.setImageBitmap(entry.bitmap);
		} else {
			icon.setImageResource(R.drawable.icon);
		}
		((TextView) cell.findViewById(R.id.grid_title)).setText(entry.getTitle());
		return cell;
	}

	/**
	 * Removes a user site's cell and its record in the browser's userSites, which
	 * SuggestionClickListener indexes by grid position, so later cells keep opening their own site.
	 */
	public void removeEntry(ListEntry entry) {
		// Otherwise remove would notify at once, before userSites matches; notifyDataSetChanged
		// below sends a single update and turns auto-notify back on.
		setNotifyOnChange(false);
		remove(entry);
		BrowserActivity browser = (BrowserActivity) getContext();
		if (browser.userSites != null && entry.record != null) {
			browser.userSites.remove(entry.record);
		}
		notifyDataSetChanged();
	}

	/** Adds a cell before the trailing "Add" cell (the last entry without a record). */
	public void addEntry(ListEntry entry) {
		int count = getCount();
		// Example: with 5 cells whose last has no record, the new entry goes to index 4 and "Add"
		// moves to 5; an empty grid, or one that ends with a record, simply appends.
		if (count > 0 && getItem(count - 1).record == null) {
			insert(entry, count - 1);
		} else {
			add(entry);
		}
	}
}
