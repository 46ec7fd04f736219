/*
 * Handles the Flash switch. Below KitKat it inverts flashSwitch, opens the Flash dialog when
 * checked or stores 0 in "enableflash" when unchecked, and checks that the com.adobe.flashplayer
 * package is installed. On KitKat and later it forces flashSwitch off and shows a warning instead.
 */
package com.sm.webbrowser;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.pragmaticapps.hiddenwebbrowser.R;

class FlashCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityGreen settings;

	FlashCheckListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (settings.sdkVersion < Build.VERSION_CODES.KITKAT) {
			this.settings.flashSwitch.setChecked(!this.settings.flashSwitch.isChecked());
			if (isChecked) {
				this.settings.showFlashDialog();
			} else {
				this.settings.editor.putInt("enableflash", 0);
				this.settings.editor.commit();
			}

			boolean installed = true;

			try {
				// getApplicationInfo throws NameNotFoundException when the package is absent, so
				// both the catch and the null check mark it as not installed.
				ApplicationInfo info = this.settings.getPackageManager()
						.getApplicationInfo("com.adobe.flashplayer", 0);
				if (info == null) {
					installed = false;
				}
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}

			// Turning Flash on without the package shows a warning, unchecks the button and stores
			// 0, undoing the dialog step above.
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
		} else {
			// On KitKat and later the switch cannot stay on; it is reset at once and the user is
			// warned.
			this.settings.flashSwitch.setChecked(false);
			DialogUtil.showWarning(this.settings.context,
					this.settings.getResources().getString(R.string.title_warning),
					this.settings.getResources().getString(R.string.dialog_adobe_dead));
		}

	}
}
