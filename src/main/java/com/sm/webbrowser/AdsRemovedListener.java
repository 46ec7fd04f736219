/*
 * Saves the checked state under the "AdsRem" key with the settings activity's editor. commit
 * writes it synchronously on the calling thread.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class AdsRemovedListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	AdsRemovedListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.settings.editor.putBoolean("AdsRem", isChecked);
		this.settings.editor.commit();
	}
}
