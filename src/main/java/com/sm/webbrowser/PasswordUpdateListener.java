/*
 * Starts the PasswordSetting activity from a click, passing the extra "caller" = "UPDATE"; the
 * intent uses the application context but is launched through the activity, so no new-task flag is
 * needed.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

class PasswordUpdateListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	PasswordUpdateListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		final Intent updateIntent = new Intent(activity.getApplicationContext(), PasswordSetting.class);
		updateIntent.putExtra("caller", "UPDATE");
		activity.startActivity(updateIntent);
	}
}
