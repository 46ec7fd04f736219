package com.sm.webbrowser;

import android.view.View;

// Toggles the flash check box when the view is clicked
class FlashCheckBoxToggleListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	FlashCheckBoxToggleListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		// Flipping the box fires any checked-change listener on it, and that listener does the
		// saving.
		activity.flashCheckBox.setChecked(!activity.flashCheckBox.isChecked());
	}
}
