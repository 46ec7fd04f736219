/*
 * Writes each checked-state change of the button it is attached to under the "AdsRem" key with the
 * activity's editor, committing straight after the put.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class AdsRemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	AdsRemCheckListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("AdsRem", isChecked);
		activity.editor.commit();
	}
}
