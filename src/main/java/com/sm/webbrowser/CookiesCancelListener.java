/*
 * No button of the clear-cookies dialog; its empty body leaves cookies untouched while AlertDialog
 * dismisses the dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CookiesCancelListener implements DialogInterface.OnClickListener {
	final CookiesDialogListener owner;

	CookiesCancelListener(final CookiesDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int which) {
	}
}
