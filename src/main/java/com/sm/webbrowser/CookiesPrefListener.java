/*
 * Persists the cookies toggle: each checked-state change is written as a boolean under key
 * "cookies" and committed immediately through the activity's editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class CookiesPrefListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	CookiesPrefListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("cookies", isChecked);
		activity.editor.commit();
	}
}
