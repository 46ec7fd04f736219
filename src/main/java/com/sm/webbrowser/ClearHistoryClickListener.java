/*
 * Shows a yes/no confirmation before clearing history. Yes goes to ConfirmHistoryClearListener,
 * which starts a thread whose task calls clearCacheAndDatabase through this object's settings
 * field. No does nothing.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class ClearHistoryClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	ClearHistoryClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.settings);
		builder.setTitle(this.settings.getResources().getString(R.string.history));
		builder.setMessage(this.settings.getResources().getString(R.string.dialog_history)).setPositiveButton(
				this.settings.getResources().getString(R.string.menu_yes), new ConfirmHistoryClearListener(this))
				.setNegativeButton(this.settings.getResources().getString(R.string.menu_no),
						new CancelHistoryClearListener(this))
				.show();
	}
}
