package com.sm.webbrowser;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	MenuToggleClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		// Inverting menuSwitch triggers its checked-change listener, if one is set.
		this.settings.menuSwitch.setChecked(!this.settings.menuSwitch.isChecked());
	}
}
