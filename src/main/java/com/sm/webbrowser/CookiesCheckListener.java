/*
 * Stores the cookies checkbox state under the "cookies" preference and commits it at once through
 * the settings activity's shared editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class CookiesCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	CookiesCheckListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("cookies", isChecked);
		this.settings.editor.commit();
	}
}
