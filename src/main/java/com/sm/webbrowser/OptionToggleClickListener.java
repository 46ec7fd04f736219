/*
 * Click handler that inverts cookiesSwitch. The switch's checked-change listener, if one is
 * attached, then runs with the new state.
 */
package com.sm.webbrowser;

import android.view.View;

class OptionToggleClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	OptionToggleClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		this.settings.cookiesSwitch.setChecked(!this.settings.cookiesSwitch.isChecked());
	}
}
