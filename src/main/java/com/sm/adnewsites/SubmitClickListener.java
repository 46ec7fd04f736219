/*
 * Handles the add-site button by checking the entered title and URL in turn and showing a dialog
 * for the first check that fails. When all checks pass, it builds a SiteInfo and a BookmarkEntry
 * with the same title and URL, registers the site with BrowserActivity and SiteStore, and closes
 * the add-site activity.
 */
package com.sm.adnewsites;

import android.util.Patterns;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.webbrowser.BookmarkEntry;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.DialogUtil;
import com.sm.webbrowser.ListEntry;

class SubmitClickListener implements View.OnClickListener {

	final AddSiteFragment fragment;

	SubmitClickListener(AddSiteFragment fragment) {
		this.fragment = fragment;

	}

	public void onClick(View view) {
		String title = fragment.titleEdit.getText().toString();
		String url = fragment.urlEdit.getText().toString();
		// The title needs at least three characters: "abc" passes and "ab" shows the too-short
		// warning.
		if (title.length() > 2) {
			// Patterns.WEB_URL accepts addresses without a scheme, such as "example.com", and the
			// URL is stored exactly as typed.
			if (Patterns.WEB_URL.matcher(url).matches()) {
				// isAlreadyAdded compares against the typed string, so the duplicate check uses
				// the same form that is stored below.
				if (!fragment.isAlreadyAdded(url)) {
					SiteInfo entry = new SiteInfo();
					entry.icon = "defaultsite.png";
					entry.title = title;
					entry.url = url;
					BookmarkEntry addSite = new BookmarkEntry();
					addSite.icon = "defaultsite.png";
					addSite.title = title;
					addSite.url = url;
					// Records the site three ways: a list adapter entry, a main activity bookmark,
					// and SiteStore. Then it closes the add-site screen. BrowserActivity.instance
					// must be set.
					ListEntry listentry = new ListEntry(null, title, addSite, "");

					BrowserActivity.instance.siteIconAdapter.addEntry(listentry);
					BrowserActivity.instance.addUserSite(addSite);
					// The key comes from SiteStore's return value cast to int. It is assigned
					// after addUserSite has already received addSite.
					addSite.key = (int) fragment.siteStore.addSite(entry);
					AddSiteMainActivity.instance.finish();
				} else {
					// Every failure dialog is attached to the activity and leaves the form open,
					// so the user can correct the input.
					DialogUtil.showDialog(fragment.getString(R.string.app_name), fragment.getString(R.string.allready_added),
							fragment.getString(R.string.menu_cancel), AddSiteMainActivity.instance);

				}
			} else {
				DialogUtil.showDialog(fragment.getString(R.string.app_name), fragment.getString(R.string.invalidURL),
						fragment.getString(R.string.menu_cancel), AddSiteMainActivity.instance);
			}
		}

		else {
			DialogUtil.showDialog(fragment.getString(R.string.app_name), fragment.getString(R.string.titlelongwarning),
					fragment.getString(R.string.menu_cancel), AddSiteMainActivity.instance);
		}
	}
}
