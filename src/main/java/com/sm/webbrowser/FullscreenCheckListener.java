/*
 * Writes the fullscreen checkbox state to the "fullscreen" preference, committing immediately
 * through the settings activity's editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class FullscreenCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	FullscreenCheckListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("fullscreen", isChecked);
		this.settings.editor.commit();
	}
}
