/*
 * Background task that reaches the settings activity through its confirm listener's owner and
 * calls clearCookies.
 */
package com.sm.webbrowser;

class CookiesClearRunnable implements Runnable {
	final CookiesConfirmListener owner;

	CookiesClearRunnable(final CookiesConfirmListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.activity.clearCookies();
	}
}
