/*
 * Yes-button handler for the history dialog. It runs ClearHistoryTask on a fresh thread, so the
 * dialog closes without waiting for the clear.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ConfirmHistoryClearListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener owner;

	ConfirmHistoryClearListener(ClearHistoryClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		(new Thread(new ClearHistoryTask(this))).start();
	}
}
