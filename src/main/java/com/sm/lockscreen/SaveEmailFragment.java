/*
 * Fragment that asks for an email address after the password is confirmed, prefilled with the
 * device's first Google account. It also holds the static helpers savePreference, which writes a
 * string to the default SharedPreferences, and isValidEmail, which both email listeners call.
 * SaveEmailClickListener, SaveEmailSkipListener, SaveEmailClearListener and SendEmailTask read or
 * write this fragment's package-private fields, so onCreateView must bind the views before any of
 * them runs.
 */
package com.sm.lockscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.util.regex.Pattern;

public class SaveEmailFragment extends android.support.v4.app.Fragment {
    View rootView;
    EditText emailField;
    Button saveButton;
    CheckBox subscribeCheckBox;
    String androidId = "", email = "";
    String enteredEmail = "";

    /**
     * Returns the first com.google account in AccountManager's order, or null when the device has
     * none.
     */
    private static Account findGoogleAccount(AccountManager am) {
        Account[] accounts = am.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    static String getGoogleEmail(Context ctx) {
        AccountManager am = AccountManager.get(ctx);
        Account account = findGoogleAccount(am);
        String result = null;
        if (account != null) {
            result = account.name;
        }
        return result;
    }

    /**
     * commit writes synchronously on the calling thread, so the value is stored before the caller
     * goes on to start other activities.
     */
    public static void savePreference(String key, String value, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static boolean isValidEmail(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_email, container, false);
        emailField = (EditText) rootView.findViewById(R.id.editText_mail);
        saveButton = (Button) rootView.findViewById(R.id.button_save);
        subscribeCheckBox = (CheckBox) rootView.findViewById(R.id.subscribe);
        // Ticked by default, so SendEmailTask reports the address unless the user unticks it.
        subscribeCheckBox.setChecked(true);
        email = getGoogleEmail(getActivity());
        if (email == null)
            email = "";
        emailField.setText(email);
        try {
            // Reads ANDROID_ID through PasswordSetting.instance rather than this fragment's
            // activity; on any exception androidId stays empty.
            androidId = Settings.Secure.getString(PasswordSetting.instance
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the soft keyboard if some view in the host activity currently has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        saveButton.setOnClickListener(new SaveEmailClickListener(this));
        return rootView;
    }

    /**
     * Shown for an empty address: Skip goes to MainActivityRed through SaveEmailSkipListener, and
     * No clears the field through SaveEmailClearListener.
     */
    public void showNoEmailDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.notice)).setMessage(getString(R.string.nomail))
                .setPositiveButton(getString(R.string.skip), new SaveEmailSkipListener(this))
                .setNegativeButton(android.R.string.no, new SaveEmailClearListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }
}
