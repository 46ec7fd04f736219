/*
 * Checked-change listener that keeps a settings activity reference yet writes no preference and
 * changes no view when the state changes.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	NoOpCheckedChangeListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// intentionally does nothing
	}
}
