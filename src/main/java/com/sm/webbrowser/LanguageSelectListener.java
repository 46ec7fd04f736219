/*
 * Applies the language picked in a dialog. It saves the choice, switches the default locale and
 * the target activity's resource configuration, then recreates the settings activity, dismisses
 * its dialog, calls applyLanguage and sets dialogShown.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;

import java.util.Locale;

class LanguageSelectListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	final SettingsActivityGreen settings;

	LanguageSelectListener(SettingsActivityGreen settingsActivity, Activity target) {
		this.settings = settingsActivity;
		this.activity = target;
	}

	public void onClick(DialogInterface dialog, int which) {
		settings.saveLanguage(settings.hostActivity, which);
		// which is the tapped list index. It must be a valid index into languageCodes, and the
		// same index is passed to saveLanguage.
		Locale locale = new Locale(settings.languageCodes[which]);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		this.activity.getResources().updateConfiguration(configuration, this.activity.getResources().getDisplayMetrics());
		this.settings.recreate();
		this.settings.dialog.dismiss();
		this.settings.applyLanguage(this.activity);
		this.settings.dialogShown = true;
	}
}
