/*
 * Runnable that passes the app state to AppRater.checkLaunchCount.
 */
package com.sm.webbrowser;

class DeferredInitTask implements Runnable {
	final AppState browser;

	DeferredInitTask(AppState state) {
		browser = state;
	}

	public void run() {
		AppRater.checkLaunchCount(this.browser);
	}
}
