package com.sm.webbrowser;

import android.view.View;

class ExtraToggleClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ExtraToggleClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		// Inverting javascriptSwitch triggers any checked-change listener attached to it.
		this.settings.javascriptSwitch.setChecked(!this.settings.javascriptSwitch.isChecked());
	}
}
