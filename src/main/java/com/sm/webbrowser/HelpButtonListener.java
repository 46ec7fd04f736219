/*
 * Opens the Help activity on click, building the intent from the activity's context field and
 * starting it from the activity itself.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.chatlockslide.view.Help;

class HelpButtonListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	HelpButtonListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(activity.context, Help.class);
		activity.startActivity(intent);
	}
}
