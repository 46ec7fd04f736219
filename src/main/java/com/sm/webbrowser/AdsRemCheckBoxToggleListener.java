/*
 * Makes a click on a view invert adsRemCheckBox, so a whole row can act as the check box's tap
 * target.
 */
package com.sm.webbrowser;

import android.view.View;

class AdsRemCheckBoxToggleListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	AdsRemCheckBoxToggleListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.adsRemCheckBox.setChecked(!activity.adsRemCheckBox.isChecked());
	}
}
