/*
 * Background task calling clearHistory on the settings activity, reached through the confirm
 * listener and then the dialog listener.
 */
package com.sm.webbrowser;

class HistoryClearRunnable implements Runnable {
	final HistoryConfirmListener owner;

	HistoryClearRunnable(final HistoryConfirmListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.activity.clearHistory();
	}
}
