package com.sm.webbrowser;

class ClearCookiesTask implements Runnable {
	final ConfirmCookiesClearListener owner;

	ClearCookiesTask(ConfirmCookiesClearListener parent) {
		this.owner = parent;
	}

	/**
	 * Runs on a worker thread, so clearCookies must not touch views.
	 */
	public void run() {
		this.owner.owner.settings.clearCookies();
	}
}
