/*
 * When the Flash dialog is cancelled rather than answered, "enableflash" is reset to 0, the same
 * value stored when the Flash switch is turned off.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashCancelListener implements DialogInterface.OnCancelListener {
	final SettingsActivityGreen settings;

	FlashCancelListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCancel(DialogInterface dialog) {
		settings.editor.putInt("enableflash", 0);
		settings.editor.commit();
	}
}
