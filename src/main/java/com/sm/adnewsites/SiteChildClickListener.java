/*
 * Handles a tap on a recommended site. It takes the site's SiteInfo from the fragment's adapter
 * and scans BrowserActivity.siteIcons for the same URL. If found, it shows an already-added
 * dialog. Otherwise it adds the site to the grid adapter, the browser's user sites and SiteStore,
 * then closes the activity.
 */
package com.sm.adnewsites;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.webbrowser.BookmarkEntry;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.DialogUtil;
import com.sm.webbrowser.ListEntry;
import com.sm.webbrowser.SiteStore;

/**
 * A picked recommended site is added as SubmitClickListener adds a manual one: to the grid, the
 * bookmarks and SiteStore, and the screen closes. A site already in the grid gives a dialog.
 */
class SiteChildClickListener implements ExpandableListView.OnChildClickListener {

	final NewsSitesFragment fragment;

	SiteChildClickListener(NewsSitesFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		SiteInfo site = (SiteInfo) fragment.adapter.getChildInfo(groupPosition, childPosition);
		Activity activity = fragment.getActivity();
		for (int i = 0; i < BrowserActivity.siteIcons.size(); i++) {
			BookmarkEntry listed = ((ListEntry) BrowserActivity.siteIcons.get(i)).getEntry();
			// Rows without a BookmarkEntry are skipped. The match ignores letter case only, so a
			// URL differing by a trailing slash still counts as new.
			if (listed != null && site.url.equalsIgnoreCase(listed.url)) {
				DialogUtil.showDialog(fragment.getString(R.string.app_name), fragment.getString(R.string.allready_added),
						fragment.getString(R.string.menu_cancel), activity);
				// true marks the child click as handled on both paths.
				return true;
			}
		}
		BookmarkEntry addSite = new BookmarkEntry();
		addSite.icon = site.icon;
		addSite.title = site.title;
		addSite.url = site.url;
		BrowserActivity.instance.siteIconAdapter.addEntry(new ListEntry(site.bitmap, site.title, addSite, ""));
		BrowserActivity.instance.addUserSite(addSite);
		// The row number SiteStore returns becomes the key, cast to int. The entry is already in
		// the grid by then.
		addSite.key = (int) new SiteStore(activity.getApplicationContext()).addSite(site);
		activity.finish();
		return true;
	}
}
