/*
 * Dialog button handler that calls enableProxy on the static BrowserActivity.instance, which
 * therefore must be set when the button is pressed.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class GreenActivityClickListener implements DialogInterface.OnClickListener {
	final SettingsActivityGreen _activity;

	GreenActivityClickListener(final SettingsActivityGreen activity) {
		_activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int id) {
		BrowserActivity.instance.enableProxy();
	}
}
