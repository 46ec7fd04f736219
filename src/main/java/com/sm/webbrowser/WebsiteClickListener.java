/*
 * Opens a fixed web address in MainActivityGreen and closes the settings screen.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	WebsiteClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		// Passing the context and class makes the intent explicit, so it goes to MainActivityGreen
		// rather than any other app that handles ACTION_VIEW.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.appsite.example"), this.settings.context, MainActivityGreen.class);
		this.settings.startActivity(intent);
		this.settings.finish();
	}
}
