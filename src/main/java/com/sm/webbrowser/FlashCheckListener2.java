/*
 * Reacts to a checked-state change with a version split. Below KITKAT it inverts flashCheckBox,
 * then calls enableFlashSupport on a check or stores "enableflash" 0 on an uncheck, and finally
 * undoes a check with a warning if the player package is not installed. From KITKAT up it only
 * clears flashCheckBox and warns.
 */
package com.sm.webbrowser;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.pragmaticapps.hiddenwebbrowser.R;

class FlashCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	FlashCheckListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (SettingsActivityRed.sdkVersion < Build.VERSION_CODES.KITKAT) {
			activity.flashCheckBox.setChecked(!activity.flashCheckBox.isChecked());
			if (isChecked) {
				activity.enableFlashSupport();
			} else {
				activity.editor.putInt("enableflash", 0);
				activity.editor.commit();
			}
			// check that Flash is installed
			boolean adobeInstalled;
			// getApplicationInfo throws NameNotFoundException when the package is absent, so the
			// catch is the not-installed path rather than a null result.
			try {
				adobeInstalled = activity.getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0) != null;
			} catch (final PackageManager.NameNotFoundException e) {
				adobeInstalled = false;
			}
			// if not, notify the user
			if (!adobeInstalled && isChecked) {
				// Only a check with the package missing is rolled back: the warning shows, the
				// button is unchecked and "enableflash" is forced to 0, overriding whatever
				// enableFlashSupport stored.
				DialogUtil.showWarning(activity, activity
						.getResources().getString(R.string.title_warning), activity
						.getResources().getString(R.string.dialog_adobe_not_installed));
				buttonView.setChecked(false);
				activity.editor.putInt("enableflash", 0);
				activity.editor.commit();
			} else if (SettingsActivityRed.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			}
		} else {
			// On KITKAT and later the box is forced off whatever isChecked is, so no "enableflash"
			// value is written here.
			activity.flashCheckBox.setChecked(false);
			DialogUtil.showWarning(activity.context, activity
					.getResources().getString(R.string.title_warning), activity
					.getResources().getString(R.string.dialog_adobe_dead));
		}
	}
}
