/*
 * Shows a yes/no confirmation dialog before clearing cookies. Yes hands off to
 * ConfirmCookiesClearListener, which starts a thread whose task reaches the settings activity
 * through this listener's settings field. No does nothing.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class ClearCookiesClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ClearCookiesClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	/**
	 * The dialog is built on the settings activity, and all its strings are read from that
	 * activity's resources.
	 */
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.settings);
		builder.setTitle(this.settings.getResources().getString(R.string.clear_cookies));
		builder.setMessage(this.settings.getResources().getString(R.string.dialog_cookies)).setPositiveButton(
				this.settings.getResources().getString(R.string.menu_yes), new ConfirmCookiesClearListener(this))
				.setNegativeButton(this.settings.getResources().getString(R.string.menu_no),
						new CancelCookiesClearListener(this))
				.show();
	}
}
