/*
 * Handles a Flash checkbox without any SDK gate. Checking it opens the Flash dialog and unchecking
 * it stores 0 in "enableflash". The handler then verifies that the com.adobe.flashplayer package
 * exists.
 */
package com.sm.webbrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.pragmaticapps.hiddenwebbrowser.R;

class FlashEnableListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	FlashEnableListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.settings.showFlashDialog();
		} else {
			this.settings.editor.putInt("enableflash", 0);
			this.settings.editor.commit();
		}

		boolean installed = true;

		try {
			// A missing package raises NameNotFoundException, which counts as not installed, as
			// does a null result.
			ApplicationInfo info = settings.getPackageManager().getApplicationInfo("com.adobe.flashplayer",
					0);
			if (info == null) {
				installed = false;
			}
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}

		// If the player is missing when turning on, the checkbox and the preference are both reset
		// to off after the warning.
		if (!installed && isChecked) {
			DialogUtil.showWarning(this.settings,
					this.settings.getResources().getString(R.string.title_warning),
					this.settings.getResources().getString(R.string.dialog_adobe_not_installed));
			buttonView.setChecked(false);
			this.settings.editor.putInt("enableflash", 0);
			this.settings.editor.commit();
		} else if (settings.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			;
		}

	}
}
