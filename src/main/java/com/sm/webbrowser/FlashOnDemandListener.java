/*
 * Dialog choice handler that stores 2 under "enableflash". FlashAlwaysListener stores 1, and
 * switching Flash off stores 0.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashOnDemandListener implements DialogInterface.OnClickListener {
	final SettingsActivityGreen settings;

	FlashOnDemandListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.settings.editor.putInt("enableflash", 2);
		this.settings.editor.commit();
	}
}
