/*
 * Inverts javascriptCheckBox on a view click, letting a row toggle the box; the box's own change
 * listener, if any, then fires.
 */
package com.sm.webbrowser;

import android.view.View;

class JavascriptCheckBoxToggleListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	JavascriptCheckBoxToggleListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.javascriptCheckBox.setChecked(!activity.javascriptCheckBox.isChecked());
	}
}
