/*
 * Wraps dialog.show() in a Runnable so showing can be posted; it must run on the UI thread.
 */
package com.sm.webbrowser;

import android.app.Dialog;

class DialogShowRunnable implements Runnable {
	private final Dialog dialog;

	DialogShowRunnable(final Dialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.show();
	}
}
