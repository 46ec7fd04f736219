/*
 * Click listener that confirms before clearing history: it shows an AlertDialog whose Yes is wired
 * to HistoryConfirmListener, which clears in the background, and whose No is wired to
 * HistoryCancelListener, which does nothing. Both button listeners hold this object to reach the
 * activity through its field.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class HistoryDialogListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	HistoryDialogListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		final AlertDialog.Builder hBuilder = new AlertDialog.Builder(activity);
		hBuilder.setTitle(activity.getResources().getString(R.string.history));
		hBuilder.setMessage(activity.getResources().getString(R.string.dialog_history))
				.setPositiveButton(activity.getResources().getString(R.string.menu_yes),
						new HistoryConfirmListener(this))
				.setNegativeButton(activity.getResources().getString(R.string.menu_no),
						new HistoryCancelListener(this)).show();
	}
}
