/*
 * Click handler that opens the Help activity with an explicit intent built from the settings
 * activity's context.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.chatlockslide.view.Help;

class HelpClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	HelpClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.settings.context, Help.class);
		this.settings.startActivity(intent);
	}
}
