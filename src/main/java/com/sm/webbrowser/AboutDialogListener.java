/*
 * Click listener that forwards a view click to the settings activity's showAboutDialog method.
 */
package com.sm.webbrowser;

import android.view.View;

class AboutDialogListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	AboutDialogListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.showAboutDialog();
	}
}
