/*
 * Writes each checked-state change to the boolean key "fullscreen" and commits it at once through
 * the settings activity's editor.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class FullscreenPrefListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	FullscreenPrefListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("fullscreen", isChecked);
		activity.editor.commit();
	}
}
