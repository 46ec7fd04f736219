/*
 * Click listener that delegates straight to resetSettings on the settings activity it was built
 * with.
 */
package com.sm.webbrowser;

import android.view.View;

class ResetSettingsListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	ResetSettingsListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.resetSettings();
	}
}
