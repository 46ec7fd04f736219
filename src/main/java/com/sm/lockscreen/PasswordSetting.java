/*
 * Activity that walks the user through choosing a password and, on first setup, giving an email
 * address. The static mode (1 from caller "SET", 2 from "UPDATE") and step (1 first entry, 2
 * confirmation, 3 email view) are shared with the fragments in this package, which also reach the
 * activity through the static instance. On API levels above KITKAT_WATCH onCreate only sets the
 * set_password_activity layout. On older devices it loads set_password1 and wires the keypad, and
 * onClick then drives onOkPressed and resetPasswordEntry; after a confirmed password in mode 1,
 * the save_email layout replaces the screen.
 */
package com.sm.lockscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.ads.EventTracker;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.MainActivityGreen;
import com.sm.webbrowser.MainActivityRed;
import com.sm.webbrowser.MediaExtensions;
import com.sm.webbrowser.PrefsHelper;

public class PasswordSetting extends FragmentActivity implements View.OnClickListener {

    EditText passwordField;
    Button okButton, saveButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton,
            nineButton, zeroButton, deleteButton, previousButton;
    ImageView firstImage;
    /**
     * Set in onCreate to the newest instance; fragments and listeners use it as a Context and to
     * reach the support fragment manager, so it must be assigned before they run.
     */
    public static PasswordSetting instance;
    /**
     * 1 means first-time setup, which goes on to the email step after confirmation; 2 means an
     * update, which returns straight to the browser. Because it is static, it keeps the last value
     * when no caller extra is given.
     */
    public static int mode = 1;
    /**
     * Keypad progress: 1 while typing the new password, 2 while re-entering it, 3 once the email
     * view is shown.
     */
    public static int step = 1;
    EditText emailField;
    CheckBox subscribeCheckBox;
    /**
     * androidId stays empty if the Settings.Secure lookup throws; email holds the prefilled Google
     * account name, or empty when there is none.
     */
    String androidId = "", email = "";
    /**
     * Set to true in onCreate before setupKeypad, so on that path the on-screen digit buttons are
     * hidden and the system keyboard is used.
     */
    public boolean hideKeypad=false;
    /**
     * Filled from emailField when save is tapped; ActivitySendEmailTask sends this value, not
     * email.
     */
    String enteredEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = PasswordSetting.this;
        final Bundle extras = getIntent().getExtras();
        // Without extras mode keeps its previous static value, and a caller string other than SET
        // or UPDATE also leaves it unchanged.
        if (extras != null) {
            final String caller = extras.getString("caller");
            if (caller.equalsIgnoreCase("SET")) {
                mode = 1;
            } else if (caller.equalsIgnoreCase("UPDATE")) {
                mode = 2;
            }
        }
        hideKeypad=true;
        // KITKAT_WATCH is API 20, so API 21 and up take the first branch; only the older path
        // resets step to 1 and builds the keypad here.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)) {
            setContentView(R.layout.set_password_activity);
        } else {
            step = 1;
            setContentView(R.layout.set_password1);
            setupKeypad(hideKeypad);
        }
    }

    //SAVE EMAIL
    private static Account findGoogleAccount(AccountManager am) {
        // Takes the first account of type com.google in AccountManager's order, or null when the
        // device has none.
        Account[] accounts = am.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    /**
     * Returns that first Google account's name, or null if there is no such account; callers turn
     * null into an empty string.
     */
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
     * Binds views of the save_email layout, so it must run right after
     * setContentView(R.layout.save_email); before that, findViewById would not find these ids.
     */
    private void setupEmailView() {
        emailField = (EditText) findViewById(R.id.editText_mail);
        saveButton = (Button) findViewById(R.id.button_save);
        subscribeCheckBox = (CheckBox) findViewById(R.id.subscribe);
        // The box starts ticked, so ActivitySendEmailTask reports the address unless the user
        // unticks it.
        subscribeCheckBox.setChecked(true);

        // prefill with the address of the device's Google account
        email = getGoogleEmail(this);
        if (email == null)
            email = "";
        emailField.setText(email);
        try {
            // Any exception is only printed and androidId keeps its empty default, which then goes
            // into the request URL as it is.
            androidId = Settings.Secure.getString(PasswordSetting.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveButton.setOnClickListener(new ActivitySaveEmailListener(this));
    }

    /**
     * Behind the previous button. From step 2 it clears the field, restores the first-entry hint
     * and indicator images and returns to step 1; in any other step it does nothing. The stored
     * "Password" is left in place until the next OK overwrites it.
     */
    private void resetPasswordEntry() {
        if (step == 2) {
            step = 1;
            passwordField.setText("");
            passwordField.setHint("Welcome, please create your password first");
            ((ImageView) findViewById(R.id.secondimg)).setBackgroundResource(R.drawable.dot2);
            ((ImageView) findViewById(R.id.fline)).setBackgroundResource(R.drawable.l2);
        }
    }

    /**
     * Two-phase OK: in step 1 it stores the typed text as "Password" and moves to confirmation; in
     * step 2 it compares the new entry with that stored value.
     */
    private void onOkPressed() {
        if (step == 1) {
            // Needs at least 3 characters, counted before trimming: "12" is ignored with no
            // message, while " 12" passes and saves "12".
            if (passwordField.getText().length() > 2) {
                FragmentOne.savePreference("Password", passwordField.getText().toString().trim(), PasswordSetting.this);
                step = 2;
                passwordField.setText("");
                passwordField.setHint("Please re-enter your password");
                // firstImage is bound only in setupKeypad, so this path relies on that having run.
                firstImage.setBackgroundResource(R.drawable.bdot1);
                ((ImageView) findViewById(R.id.secondimg)).setBackgroundResource(R.drawable.bdot2);
                ((ImageView) findViewById(R.id.fline)).setBackgroundResource(R.drawable.l1);
            }
        } else if (step == 2) {
            // Both sides are trimmed. On a mismatch step stays 2 and only a toast appears, so the
            // user can retry without re-entering the first password.
            if (passwordField.getText().toString().trim().equals(FragmentOne.getStoredPreference("Password", getApplicationContext()))) {
                // On a match the password goes to three places: ConfirmedPassword in default
                // preferences, MediaExtensions.passwordKey through PrefsHelper, and
                // BrowserActivity.saveFolderName.
                SetPasswordFragment.savePreference("ConfirmedPassword", passwordField.getText().toString().trim(), getApplicationContext());
                PrefsHelper.putStringPref(MediaExtensions.passwordKey, passwordField.getText().toString().trim(), getApplicationContext());
                BrowserActivity.saveFolderName(instance.getApplicationContext(), passwordField.getText().toString().trim());
                if (mode == 1) {
                    step = 3;
                    // Step 3 replaces the whole content view, so the keypad fields no longer refer
                    // to visible views.
                    setContentView(R.layout.save_email);
                    setupEmailView();
                    EventTracker.getInstance().sendEvent("Enter Hidden Browser", getApplicationContext());
                } else if (mode == 2) {
                    // Update mode asks for no email: the browser starts with caller LoginScreen
                    // and this activity finishes.
                    Intent intent = new Intent(instance, MainActivityGreen.class);
                    intent.putExtra("caller", "LoginScreen");
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(this, getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds the keypad layout and makes this activity the click listener for every button. With
     * keypadhide true the digit, delete and previous buttons are GONE, leaving the field and OK.
     * With false the field gets TYPE_NULL so only the buttons enter text, and any open soft
     * keyboard is dismissed.
     */
    public void setupKeypad(boolean keypadhide) {

        firstImage = (ImageView) findViewById(R.id.firstimg);
        passwordField = (EditText) findViewById(R.id.editText_pass);
        okButton = (Button) findViewById(R.id.button_ok_1);
        oneButton = (Button) findViewById(R.id.button_one);
        twoButton = (Button) findViewById(R.id.button_two);
        threeButton = (Button) findViewById(R.id.button_three);
        fourButton = (Button) findViewById(R.id.button_four);
        fiveButton = (Button) findViewById(R.id.button_five);
        sixButton = (Button) findViewById(R.id.button_six);
        sevenButton = (Button) findViewById(R.id.button_seven);
        eightButton = (Button) findViewById(R.id.button_eight);
        nineButton = (Button) findViewById(R.id.button_nine);
        zeroButton = (Button) findViewById(R.id.button_zero);
        deleteButton = (Button) findViewById(R.id.button_delete);
        previousButton = (Button) findViewById(R.id.button_previous);
        if (keypadhide) {
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
            threeButton.setVisibility(View.GONE);
            fourButton.setVisibility(View.GONE);
            fiveButton.setVisibility(View.GONE);
            sixButton.setVisibility(View.GONE);
            sevenButton.setVisibility(View.GONE);
            eightButton.setVisibility(View.GONE);
            nineButton.setVisibility(View.GONE);
            zeroButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        }else{
            passwordField.setInputType(InputType.TYPE_NULL);
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Shown when save is tapped with an empty field: Skip leaves without an address through
     * ActivitySkipDialogListener, and No clears the field through ActivityClearEmailListener.
     */
    public void showNoEmailDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.notice)).setMessage(getString(R.string.nomail))
                .setPositiveButton(getString(R.string.skip), new ActivitySkipDialogListener(this))
                .setNegativeButton(android.R.string.no, new ActivityClearEmailListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivityGreen during setup and MainActivityRed otherwise, finishing this
        // activity either way; super is not called, so Back never pops the fragment back stack
        // here.
        if (mode == 1) {
            Intent intent = new Intent(PasswordSetting.this, MainActivityGreen.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(PasswordSetting.this, MainActivityRed.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each digit button appends its digit and moves the cursor to the end; delete on an empty
        // field changes nothing and leaves the cursor hidden.
        switch (view.getId()) {
            case R.id.button_one:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "1");
                passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.button_two:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "2");
                passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.button_three:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "3");
                passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.button_four:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "4");
                passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.button_five:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "5");
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_six:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "6");
                passwordField.setSelection(passwordField.getText().length());
                break;
            case R.id.button_seven:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "7");
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_eight:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "8");
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_nine:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "9");
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_zero:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + "0");
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_delete:
                if (passwordField.getText().length() > 0) {
                    passwordField.getText().delete(passwordField.getText().length() - 1, passwordField.getText().length());
                }
                if (passwordField.getText().length() == 0) {
                    passwordField.setCursorVisible(false);
                }
                break;
            case R.id.button_previous:
                resetPasswordEntry();
                break;
            case R.id.button_ok_1:
                onOkPressed();
                break;
            default:
                break;
        }
    }
}
