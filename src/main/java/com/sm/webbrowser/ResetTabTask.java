package com.sm.webbrowser;

class ResetTabTask implements Runnable {
	final AppState browser;

	ResetTabTask(AppState state) {
		browser = state;
	}

	/**
	 * Tab state is reset first, then the history page is loaded, then the address field is emptied.
	 */
	public void run() {
		this.browser.resetTabState();
		this.browser.currentTab.loadUrl(StartPage.getUrl(this.browser.context, 1));
		this.browser.urlInput.setText("");
	}
}
