/*
 * Stores each checked-state change under the boolean key "facedownlock" with the settings
 * activity's editor, committing after every write.
 */
package com.sm.webbrowser;

import android.widget.CompoundButton;

class FaceDownLockListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivityRed activity;

	FaceDownLockListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		activity.editor.putBoolean("facedownlock", isChecked);
		activity.editor.commit();
	}
}
