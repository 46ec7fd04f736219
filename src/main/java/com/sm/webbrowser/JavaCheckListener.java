/*
 * Records the checkbox state under the "java" preference and commits immediately via the settings
 * activity's editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class JavaCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	JavaCheckListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("java", isChecked);
		this.settings.editor.commit();
	}
}
