/*
 * Dialog button handler with an empty body, so pressing it only lets AlertDialog dismiss the
 * dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class GreenNoOpClickListener implements DialogInterface.OnClickListener {
	final SettingsActivityGreen _activity;

	GreenNoOpClickListener(final SettingsActivityGreen activity) {
		_activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int id) {
	}
}
