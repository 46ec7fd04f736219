/*
 * Runnable that calls the settings activity's clearCacheAndDatabase, reached through its listener
 * chain.
 */
package com.sm.webbrowser;

class ClearHistoryTask implements Runnable {
	final ConfirmHistoryClearListener owner;

	ClearHistoryTask(ConfirmHistoryClearListener parent) {
		this.owner = parent;
	}

	public void run() {
		this.owner.owner.settings.clearCacheAndDatabase();
	}
}
