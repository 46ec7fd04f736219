/*
 * A dialog for changing the hidden-mode PIN. savePin reads the oldPin, newPin and confirmPin
 * strings, not the EditTexts, so those strings must be filled from the fields before it runs. On
 * success, the new PIN goes to the lock-screen preferences, the hidden-code key and
 * BrowserActivity.saveFolderName, and the dialog closes.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.lockscreen.FragmentOne;
import com.sm.lockscreen.SetPasswordFragment;

/**
 * The PIN change dialog: the current PIN, the new one and the new one again. Save keeps the
 * dialog open until savePin succeeds; Cancel closes it.
 */
public class ResetPin {

	final Activity activity;
	EditText oldPinEditText, newPinEditText, confirmPinEditText;
	String oldPin = "", newPin = "", confirmPin = "";
	AlertDialog alertDialog;

	public ResetPin(Activity activity) {
		this.activity = activity;
		View view = activity.getLayoutInflater().inflate(R.layout.reset_pin, null);
		oldPinEditText = (EditText) view.findViewById(R.id.hidden_pin_old);
		newPinEditText = (EditText) view.findViewById(R.id.hidden_pin_new);
		confirmPinEditText = (EditText) view.findViewById(R.id.hidden_pin_confirm);
		// Save is a view inside the layout, not a dialog button, so pressing it never dismisses
		// the dialog by itself.
		view.findViewById(R.id.hidden_pin_save).setOnClickListener(new ResetPinClickListener(this));
		alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.hidden_pin_title).setView(view)
				.setNegativeButton(android.R.string.cancel, new DialogCancelListener2(this)).create();
	}

	/** Shows the dialog on the UI thread. */
	public void show() {
		// runOnUiThread runs the Runnable at once when already on the UI thread, and posts it
		// otherwise.
		activity.runOnUiThread(new ShowDialogRunnable(this));
	}

	/**
	 * Checks the current PIN and that the new one (at least 3 digits) was typed twice alike, then
	 * stores it as PasswordSetting does.
	 */
	void savePin() {
		String stored = PrefsHelper.getStringPref(MediaExtensions.passwordKey, activity, null);
		String pin = newPin.trim();
		// With no stored PIN this check always fails. The old PIN is compared ignoring case, while
		// the new and confirm entries must match exactly.
		if (stored == null || !oldPin.trim().equalsIgnoreCase(stored)) {
			Toast.makeText(activity, R.string.hidden_pin_wrong, Toast.LENGTH_SHORT).show();
		} else if (pin.length() < 3) {
			Toast.makeText(activity, R.string.hidden_pin_short, Toast.LENGTH_SHORT).show();
		} else if (!pin.equals(confirmPin.trim())) {
			Toast.makeText(activity, R.string.password_not_match, Toast.LENGTH_SHORT).show();
		} else {
			// The trimmed PIN is written under "Password" and "ConfirmedPassword" for the lock
			// screen, under the hidden-mode code key, and passed to
			// BrowserActivity.saveFolderName.
			FragmentOne.savePreference("Password", pin, activity);
			SetPasswordFragment.savePreference("ConfirmedPassword", pin, activity);
			PrefsHelper.putStringPref(MediaExtensions.passwordKey, pin, activity);
			BrowserActivity.saveFolderName(activity.getApplicationContext(), pin);
			Toast.makeText(activity, R.string.savesussess, Toast.LENGTH_SHORT).show();
			// The only dismiss call, so every failed check leaves the dialog open with the typed
			// text in place.
			alertDialog.dismiss();
		}
	}
}
