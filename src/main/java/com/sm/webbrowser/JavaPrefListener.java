/*
 * Saves each checked-state change as the boolean "java" through the activity's editor and commits
 * straight after the put.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class JavaPrefListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	JavaPrefListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("java", isChecked);
		activity.editor.commit();
	}
}
