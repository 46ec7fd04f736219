/*
 * Dialog button handler that opens the URL given at construction in a new tab, calling newTab with
 * true and 2 as its other arguments.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class LoadUrlClickListener implements DialogInterface.OnClickListener {
	private final String url;
	final AppState browser;

	LoadUrlClickListener(AppState state, String pageUrl) {
		browser = state;
		this.url = pageUrl;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.browser.newTab(true, this.url, 2);
	}
}
