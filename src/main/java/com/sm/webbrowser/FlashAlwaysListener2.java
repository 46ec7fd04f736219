/*
 * Dialog button handler that sets the integer preference "enableflash" to 1;
 * FlashOnDemandListener2 sets 2 and FlashCancelListener2 resets it to 0.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashAlwaysListener2 implements DialogInterface.OnClickListener {
	final SettingsActivityRed activity;

	FlashAlwaysListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		activity.editor.putInt("enableflash", 1);
		activity.editor.commit();
	}
}
