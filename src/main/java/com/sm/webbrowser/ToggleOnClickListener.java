/*
 * Click handler that inverts flashSwitch, which in turn runs any checked-change listener attached
 * to that switch.
 */
package com.sm.webbrowser;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ToggleOnClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		this.settings.flashSwitch.setChecked(!this.settings.flashSwitch.isChecked());
	}
}
