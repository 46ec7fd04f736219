/*
 * Same write as AdsRemCheckListener but for a switch: the new checked state goes under "AdsRem"
 * and is committed right after.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class AdsRemSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	AdsRemSwitchListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("AdsRem", isChecked);
		activity.editor.commit();
	}
}
