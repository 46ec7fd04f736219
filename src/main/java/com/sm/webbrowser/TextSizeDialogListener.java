/*
 * Shows a single-choice text size dialog built from the text_size array. TextSizeChoiceListener2
 * saves each pick as it is tapped, since item taps do not close the dialog, and the OK button's
 * TextSizeOkListener2 only closes it.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class TextSizeDialogListener implements View.OnClickListener {
	final SettingsActivityRed activity;

	TextSizeDialogListener(final SettingsActivityRed activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		// Show dialog
		final AlertDialog.Builder tBuilder = new AlertDialog.Builder(activity);
		tBuilder.setTitle(activity.getResources().getString(R.string.title_text_size));
		// Stored textsize is 1-based with a default of 3, so the preselected index is 3 - 1 = 2,
		// the third item.
		tBuilder.setSingleChoiceItems(R.array.text_size, activity.preferences.getInt("textsize", 3) - 1,
				new TextSizeChoiceListener2(this));
		tBuilder.setNeutralButton(activity.getResources().getString(R.string.menu_ok),
				new TextSizeOkListener2(this));
		tBuilder.show();
	}
}
