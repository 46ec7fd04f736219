package com.sm.webbrowser;

import android.view.View;

class HideViewTask implements Runnable {
	final AppState browser;

	HideViewTask(AppState state) {
		browser = state;
	}

	public void run() {
		// The view is hidden but still takes up layout space.
		this.browser.progressBar.setVisibility(View.INVISIBLE);
		this.browser.setUrlIconAlt();
	}
}
