package com.sm.webbrowser;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	MenuToggleClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		// Inverting adsSwitch triggers its checked-change listener, if one is set.
		this.settings.adsSwitch.setChecked(!this.settings.adsSwitch.isChecked());
	}
}
