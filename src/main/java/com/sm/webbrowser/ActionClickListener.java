/*
 * Click handler on the settings screen that asks the settings activity to clear the WebView cache.
 */
package com.sm.webbrowser;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ActionClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		this.settings.clearWebViewCache();
	}
}
