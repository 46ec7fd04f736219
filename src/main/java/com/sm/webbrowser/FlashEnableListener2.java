/*
 * Same flow as the pre-KITKAT branch of FlashCheckListener2, without the version gate or box flip:
 * a check calls enableFlashSupport, an uncheck stores "enableflash" 0, and a check with the player
 * package missing is undone with a warning and 0.
 */
package com.sm.webbrowser;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import com.pragmaticapps.hiddenwebbrowser.R;

class FlashEnableListener2 implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	FlashEnableListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			activity.enableFlashSupport();
		} else {
			activity.editor.putInt("enableflash", 0);
			activity.editor.commit();
		}
		// check that Flash is installed
		boolean adobeInstalled;
		// A NameNotFoundException, not a null result, is what marks the package as absent.
		try {
			adobeInstalled = activity.getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0) != null;
		} catch (final PackageManager.NameNotFoundException e) {
			adobeInstalled = false;
		}
		// if not, notify the user
		if (!adobeInstalled && isChecked) {
			DialogUtil.showWarning(activity, activity
					.getResources().getString(R.string.title_warning), activity
					.getResources().getString(R.string.dialog_adobe_not_installed));
			buttonView.setChecked(false);
			activity.editor.putInt("enableflash", 0);
			activity.editor.commit();
		} else if (SettingsActivityRed.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		}
	}
}
