package com.sm.webbrowser;

class HideViewTask implements Runnable {
	final AppState browser;

	HideViewTask(AppState state) {
		browser = state;
	}

	public void run() {
		// 4 is View.INVISIBLE: the view is hidden but still takes up layout space.
		this.browser.progressBar.setVisibility(4);
		this.browser.setUrlIconAlt();
	}
}
