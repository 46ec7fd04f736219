/*
 * Runs when a dialog is cancelled (back key or outside tap, not a button press) and resets
 * "enableflash" to 0, the value written elsewhere for off.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashCancelListener2 implements DialogInterface.OnCancelListener {
	final SettingsActivityRed activity;

	FlashCancelListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCancel(final DialogInterface dialog) {
		activity.editor.putInt("enableflash", 0);
		activity.editor.commit();
	}
}
