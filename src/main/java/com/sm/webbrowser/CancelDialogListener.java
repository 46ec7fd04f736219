/*
 * Cancels the dialog on any button press; the stored browser is not touched here.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final BrowserActivity browser;
	CancelDialogListener(BrowserActivity browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
