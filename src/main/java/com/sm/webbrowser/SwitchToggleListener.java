/*
 * Click handler that inverts the switch given at construction. The switch's own checked-change
 * listener, if any, then reacts.
 */
package com.sm.webbrowser;

import android.view.View;
import android.widget.Switch;

class SwitchToggleListener implements View.OnClickListener {
	private final Switch switchView;
	final SettingsActivityGreen settings;

	SwitchToggleListener(SettingsActivityGreen settingsActivity, Switch toggle) {
		this.settings = settingsActivity;
		this.switchView = toggle;
	}

	public void onClick(View view) {
		this.switchView.setChecked(!this.switchView.isChecked());
	}
}
