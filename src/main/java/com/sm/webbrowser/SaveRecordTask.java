/*
 * Runnable that saves a URL and title through the app state's shared dataStore. Failures are
 * caught and printed, so a failed save is dropped without reaching the caller.
 */
package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

class SaveRecordTask implements Runnable {
	private final String url;
	private final String title;
	final AppState browser;

	SaveRecordTask(AppState state, String pageUrl, String pageTitle) {
		browser = state;
		this.url = pageUrl;
		this.title = pageTitle;
	}

	public void run() {
		try {
			// The store is recreated when missing or closed, so a closed handle is replaced before
			// save is called.
			if (browser.dataStore == null || !this.browser.dataStore.isOpen()) {
				this.browser.dataStore = new TabLoader(this.browser.context);
			}

			this.browser.dataStore.save(this.url, this.title);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
}
