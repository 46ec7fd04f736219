/*
 * Shows a form with title and URL fields and gives their values to a SubmitClickListener attached
 * to the submit button. The listener reads siteStore, titleEdit and urlEdit directly, so
 * onCreateView must fill them before any click can arrive. isAlreadyAdded checks the static
 * BrowserActivity.siteIcons list, so the listener can reject a URL that is already bookmarked.
 */
package com.sm.adnewsites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.webbrowser.AppState;
import com.sm.webbrowser.BookmarkEntry;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.ListEntry;
import com.sm.webbrowser.SiteStore;

public class AddSiteFragment extends Fragment {
	SiteStore siteStore;
	EditText titleEdit;
	EditText urlEdit;

	/**
	 * Case-insensitive URL match against bookmarked entries in BrowserActivity.siteIcons. Entries
	 * without a bookmark are skipped. A null list or any exception gives false.
	 */
	boolean isAlreadyAdded(final String url) {
		boolean ret = Boolean.FALSE;
		try {
			int size = 0;

			if (BrowserActivity.siteIcons != null)
				size = BrowserActivity.siteIcons.size();
			for (int i = 0; i < size; i++) {
				ListEntry entry = (ListEntry) BrowserActivity.siteIcons.get(i);

				BookmarkEntry bookmark = entry.getEntry();
				if (bookmark != null) {
					AppState.debug("Add URL " + entry.getTitle() + " i " + i + " url " + bookmark.url);
				} else
					AppState.debug("Add URL " + entry.getTitle() + " i " + i + " addSites null");
				// The whole string must match, apart from case. For example, "example.com" and
				// "example.com/" still count as two different sites.
				if (bookmark != null && bookmark.url.equalsIgnoreCase(url)) {
					ret = Boolean.TRUE;
					break;
				}
			}
		} catch (Exception e) {
			AppState.debug("Add URL Exception" + e);
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_movies, container, false);
		// Relies on AddSiteMainActivity.instance, which that activity's onCreate assigns before it
		// attaches the pager adapter that creates this fragment.
		siteStore = new SiteStore(AddSiteMainActivity.instance.getApplicationContext());
		titleEdit = (EditText) rootView.findViewById(R.id.titletext);
		urlEdit = (EditText) rootView.findViewById(R.id.urltext);
		Button submitButton = (Button) rootView.findViewById(R.id.btnLogin);
		// The listener holds this fragment, so it reads the edit fields as they are when clicked,
		// not as they were when the view was created.
		submitButton.setOnClickListener(new SubmitClickListener(this));

		return rootView;
	}

}
