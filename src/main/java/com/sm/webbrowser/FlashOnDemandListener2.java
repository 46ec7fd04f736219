/*
 * Dialog button handler storing 2 under "enableflash", beside 1 from FlashAlwaysListener2 and 0
 * for off.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class FlashOnDemandListener2 implements DialogInterface.OnClickListener {
	final SettingsActivityRed activity;

	FlashOnDemandListener2(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		activity.editor.putInt("enableflash", 2);
		activity.editor.commit();
	}
}
