/*
 * Yes button of the clear-cookies dialog: starts a new thread running CookiesClearRunnable, so
 * clearing happens off the UI thread and the click returns at once.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CookiesConfirmListener implements DialogInterface.OnClickListener {
	final CookiesDialogListener owner;

	CookiesConfirmListener(final CookiesDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		new Thread(new CookiesClearRunnable(this)).start();
	}
}
