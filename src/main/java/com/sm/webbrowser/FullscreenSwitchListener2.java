/*
 * Switch counterpart of FullscreenPrefListener writing the same "fullscreen" key, so either
 * control changes the one stored value.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class FullscreenSwitchListener2 implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	FullscreenSwitchListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("fullscreen", isChecked);
		activity.editor.commit();
	}
}
