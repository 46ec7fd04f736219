/*
 * Writes a checkbox's state to the "AdsRem" preference through the settings activity's shared
 * editor. It commits at once, so the value is saved before the handler returns.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class AdsRemovedCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	AdsRemovedCheckListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("AdsRem", isChecked);
		this.settings.editor.commit();
	}
}
