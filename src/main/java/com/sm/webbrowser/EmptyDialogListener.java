package com.sm.webbrowser;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing, so the click only closes the dialog and leaves every
 * setting unchanged.
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {
	final SettingsActivityGreen settings;

	EmptyDialogListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
