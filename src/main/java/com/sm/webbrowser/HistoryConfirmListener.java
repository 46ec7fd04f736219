/*
 * Yes button of the clear-history dialog: runs HistoryClearRunnable on a new thread so clearing
 * does not block the UI thread.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class HistoryConfirmListener implements DialogInterface.OnClickListener {
	final HistoryDialogListener owner;

	HistoryConfirmListener(final HistoryDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		new Thread(new HistoryClearRunnable(this)).start();
	}
}
