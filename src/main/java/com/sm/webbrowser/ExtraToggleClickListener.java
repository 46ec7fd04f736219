package com.sm.webbrowser;

import android.view.View;

class ExtraToggleClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ExtraToggleClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		// Inverting extraSwitch triggers any checked-change listener attached to it.
		this.settings.extraSwitch.setChecked(!this.settings.extraSwitch.isChecked());
	}
}
