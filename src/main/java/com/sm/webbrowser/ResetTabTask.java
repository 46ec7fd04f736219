package com.sm.webbrowser;

class ResetTabTask implements Runnable {
	final AppState browser;

	ResetTabTask(AppState state) {
		browser = state;
	}

	/**
	 * Tab state is reset first, then a fresh tab is added, then the address field is emptied.
	 */
	public void run() {
		this.browser.resetTabState();
		this.browser.tabManager.addTab(TabFactory.create(((AppState) this.browser).context, 2));
		this.browser.urlField.setText("");
	}
}
