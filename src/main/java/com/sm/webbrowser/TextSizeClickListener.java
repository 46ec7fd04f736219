/*
 * Shows a single-choice text size dialog. Each tap is saved at once by TextSizeChoiceListener, and
 * the OK button only closes the dialog.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class TextSizeClickListener implements View.OnClickListener {
	final SettingsActivityGreen settings;

	TextSizeClickListener(SettingsActivityGreen settingsActivity) {
		this.settings = settingsActivity;
	}

	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.settings);
		builder.setTitle(this.settings.getResources().getString(R.string.title_text_size));
		// Stored sizes are one-based and list indexes zero-based, so the default of 3 preselects
		// index 2.
		builder.setSingleChoiceItems(R.array.text_size, this.settings.settings.getInt("textsize", 3) - 1,
				new TextSizeChoiceListener(this));
		builder.setNeutralButton(this.settings.getResources().getString(R.string.menu_ok), new TextSizeOkListener(this));
		builder.show();
	}
}
