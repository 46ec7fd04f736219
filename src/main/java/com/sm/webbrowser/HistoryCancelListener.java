/*
 * No button of the clear-history dialog; its empty body leaves history untouched while AlertDialog
 * dismisses the dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class HistoryCancelListener implements DialogInterface.OnClickListener {
	final HistoryDialogListener owner;

	HistoryCancelListener(final HistoryDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int which) {
	}
}
