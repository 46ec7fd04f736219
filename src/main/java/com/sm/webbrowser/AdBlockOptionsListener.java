/*
 * Click listener that forwards a view click straight to showAdBlockOptions on the settings
 * activity it holds.
 */
package com.sm.webbrowser;

import android.view.View;

class AdBlockOptionsListener implements View.OnClickListener {

	final SettingsActivityRed activity;

	AdBlockOptionsListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.showAdBlockOptions();
	}
}
