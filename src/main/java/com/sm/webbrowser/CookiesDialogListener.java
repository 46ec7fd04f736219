/*
 * Click listener that asks before clearing cookies: it shows an AlertDialog with title and text
 * from resources, whose Yes is wired to CookiesConfirmListener, which starts the clear on a new
 * thread, and whose No is wired to CookiesCancelListener, which does nothing. Both button
 * listeners keep this object as owner to reach the activity.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class CookiesDialogListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	CookiesDialogListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		// Confirm clear
		final AlertDialog.Builder cBuilder = new AlertDialog.Builder(activity);
		cBuilder.setTitle(activity.getResources().getString(R.string.clear_cookies));
		cBuilder.setMessage(activity.getResources().getString(R.string.dialog_cookies))
				.setPositiveButton(activity.getResources().getString(R.string.menu_yes),
						new CookiesConfirmListener(this))
				.setNegativeButton(activity.getResources().getString(R.string.menu_no),
						new CookiesCancelListener(this)).show();
	}
}
