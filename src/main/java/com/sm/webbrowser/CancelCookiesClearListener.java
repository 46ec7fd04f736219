/*
 * Negative-button handler for the cookie dialog. It does nothing, so the dialog just closes and no
 * cookies are cleared.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CancelCookiesClearListener implements DialogInterface.OnClickListener {
	final ClearCookiesClickListener owner;

	CancelCookiesClearListener(ClearCookiesClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
