/*
 * Opens the language dialog through showLanguageDialog, passing the settings activity's
 * hostActivity.
 */
package com.sm.webbrowser;

import android.view.View;

class SelectOptionClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	SelectOptionClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		this.settings.showLanguageDialog(this.settings.hostActivity);
	}
}
