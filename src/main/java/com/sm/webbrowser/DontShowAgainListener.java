/*
 * Rating dialog button that closes the dialog and sets "dontshowagain" to true in the given
 * editor. The flag is committed at once, so it persists even if the app exits right after.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener {
	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	DontShowAgainListener(Dialog rateDialog, SharedPreferences.Editor prefsEditor) {
		this.dialog = rateDialog;
		this.editor = prefsEditor;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
		this.editor.putBoolean("dontshowagain", true);
		this.editor.commit();
	}
}
