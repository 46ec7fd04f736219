/*
 * Generic click handler that inverts whichever Switch it was given, so one class can make any row
 * toggle its switch.
 */
package com.sm.webbrowser;

import android.view.View;
import android.widget.Switch;

class SwitchToggleListener2 implements View.OnClickListener {
	final SettingsActivityRed activity;
	private final Switch toggle;

	SwitchToggleListener2(final SettingsActivityRed activity, final Switch toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	public void onClick(final View v) {
		toggle.setChecked(!toggle.isChecked());
	}
}
