/*
 * Yes-button handler for the cookie dialog. It starts a new thread that runs ClearCookiesTask, so
 * clearing runs off the UI thread.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ConfirmCookiesClearListener implements DialogInterface.OnClickListener {
	final ClearCookiesClickListener owner;

	ConfirmCookiesClearListener(ClearCookiesClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		(new Thread(new ClearCookiesTask(this))).start();
	}
}
