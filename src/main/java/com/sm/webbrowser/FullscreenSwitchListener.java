/*
 * Saves the switch state as the "fullscreen" boolean and commits it synchronously with the
 * settings activity's shared editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class FullscreenSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	FullscreenSwitchListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("fullscreen", isChecked);
		this.settings.editor.commit();
	}
}
