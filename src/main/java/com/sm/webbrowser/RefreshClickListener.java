/*
 * Click handler that calls the settings activity's refresh method.
 */
package com.sm.webbrowser;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	RefreshClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		this.settings.refresh();
	}
}
