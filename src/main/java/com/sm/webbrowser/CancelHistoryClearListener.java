/*
 * Negative-button handler for the history dialog. It does nothing, so the dialog closes and
 * history stays intact.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CancelHistoryClearListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener owner;

	CancelHistoryClearListener(ClearHistoryClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
