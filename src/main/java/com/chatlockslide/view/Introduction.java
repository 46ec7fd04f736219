/*
 * Decides whether the one-time introduction dialog is shown. It checks two flags: a "shown" flag
 * in its own preferences file, and a per-version licence flag in the default preferences. The
 * dialog is shown at most once per install.
 */
package com.chatlockslide.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pragmaticapps.hiddenwebbrowser.R;

/** The introduction dialog, shown once; the browser asks for it on every resume. */
public class Introduction {

	/**
	 * Shows the introduction if it has never been shown and the licence of this version
	 * (EulaDialog's "eula_<versionCode>") is accepted, so the two dialogs never stack. Returns
	 * whether it was shown now.
	 */
	public static boolean showIfNeeded(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("introduction", Context.MODE_PRIVATE);
		try {
			// Any failure from the version lookup, or from the checks after it, lands in the catch
			// and counts as not shown.
			int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			// A finishing activity never gets a dialog. The licence key is built from the version
			// code, so a new version with no accepted licence yet also returns false.
			if (activity.isFinishing() || prefs.getBoolean("shown", false) || !PreferenceManager
					.getDefaultSharedPreferences(activity).getBoolean("eula_" + version, false)) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		// Marked shown before the dialog appears, so every later call returns false whatever
		// becomes of this dialog. commit writes synchronously.
		prefs.edit().putBoolean("shown", true).commit();
		new AlertDialog.Builder(activity).setTitle(R.string.hidden_intro_title)
				.setMessage(R.string.hidden_intro_text).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
