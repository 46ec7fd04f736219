/*
 * Click handler for a Flash switch. Below KitKat it inverts the given switch. On KitKat and later
 * it leaves the switch unchanged and shows the Adobe warning dialog.
 */
package com.sm.webbrowser;

import android.os.Build;
import android.view.View;
import android.widget.Switch;

import com.pragmaticapps.hiddenwebbrowser.R;

class SwitchVersionListener implements View.OnClickListener {
	final SettingsActivityGreen settings;
	private final Switch switchView;

	SwitchVersionListener(SettingsActivityGreen settingsActivity, Switch toggle) {
		this.settings = settingsActivity;
		this.switchView = toggle;
	}

	public void onClick(View view) {
		// For example, on SDK 18 the switch flips, while on SDK 19 (KitKat) or higher only the
		// warning appears.
		if (settings.sdkVersion < Build.VERSION_CODES.KITKAT) {
			this.switchView.setChecked(!this.switchView.isChecked());
		} else {
			DialogUtil.showWarning(this.settings.context,
					this.settings.getResources().getString(R.string.title_warning),
					this.settings.getResources().getString(R.string.dialog_adobe_dead));
		}

	}
}
