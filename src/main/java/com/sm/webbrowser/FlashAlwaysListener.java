/*
 * Dialog choice handler that stores 1 under "enableflash". FlashOnDemandListener stores 2, and
 * turning Flash off stores 0.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashAlwaysListener implements DialogInterface.OnClickListener {
	final SettingsActivityGreen settings;

	FlashAlwaysListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.settings.editor.putInt("enableflash", 1);
		this.settings.editor.commit();
	}
}
