/*
 * Confirmation screen of the fragment-based password flow: the user re-enters the password that
 * FragmentOne stored under "Password", using on-screen digit buttons or the system keyboard
 * according to FragmentOne.keypadHidden. On a match the password is saved the same three ways as
 * in PasswordSetting.onOkPressed. Then, in mode 1, SaveEmailFragment replaces this fragment in
 * fragment_place; otherwise the flow returns to MainActivityRed. The previous button swaps a new
 * FragmentOne back in. Every transaction goes through the static PasswordSetting.instance, so this
 * fragment has to be hosted by that activity.
 */
package com.sm.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.ads.EventTracker;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.MainActivityRed;
import com.sm.webbrowser.MediaExtensions;
import com.sm.webbrowser.PrefsHelper;

public class SetPasswordFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
    EditText passwordField;
    Button okButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton,
            eightButton, nineButton, zeroButton, deleteButton,previousButton;
    ImageView secondImage;
    View rootView;

    /**
     * Same default-preferences write as SaveEmailFragment.savePreference; PasswordSetting also
     * calls this one to store ConfirmedPassword.
     */
    public static void savePreference(String key, String value, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.set_password1, container, false);
        // FragmentOne.keypadHidden is read each time the view is created, so onClick can rely on
        // passwordField and the buttons being bound.
        setupViews(FragmentOne.keypadHidden);
        // The cursor starts hidden; the first digit press shows it.
        passwordField.setCursorVisible(false);
        return rootView;
    }
    /**
     * Marks the indicator as on the second step (both dots filled, line l1), sets the confirmation
     * hint and binds the keypad. Unlike PasswordSetting.setupKeypad, the visible-keypad branch
     * leaves the input type unchanged and only dismisses a soft keyboard that is already open.
     */
    public void setupViews(boolean keypadhidden) {
        ((ImageView) rootView.findViewById(R.id.firstimg)).setBackgroundResource(R.drawable.bdot1);
        secondImage = (ImageView) rootView.findViewById(R.id.secondimg);
        secondImage.setBackgroundResource(R.drawable.bdot2);
        ((ImageView) rootView.findViewById(R.id.fline)).setBackgroundResource(R.drawable.l1);

        passwordField = (EditText) rootView.findViewById(R.id.editText_pass);
        passwordField.setHint(getResources().getString(R.string.hidden_hint4));
        okButton = (Button) rootView.findViewById(R.id.button_ok_1);
        oneButton = (Button) rootView.findViewById(R.id.button_one);
        twoButton = (Button) rootView.findViewById(R.id.button_two);
        threeButton = (Button) rootView.findViewById(R.id.button_three);
        fourButton = (Button) rootView.findViewById(R.id.button_four);
        fiveButton = (Button) rootView.findViewById(R.id.button_five);
        sixButton = (Button) rootView.findViewById(R.id.button_six);
        sevenButton = (Button) rootView.findViewById(R.id.button_seven);
        eightButton = (Button) rootView.findViewById(R.id.button_eight);
        nineButton = (Button) rootView.findViewById(R.id.button_nine);
        zeroButton = (Button) rootView.findViewById(R.id.button_zero);
        deleteButton = (Button) rootView.findViewById(R.id.button_delete);
        previousButton = (Button) rootView.findViewById(R.id.button_previous);
        // When hidden, only the text field and OK remain visible and input comes from the system
        // keyboard.
        if (keypadhidden) {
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
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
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

    @Override
    public void onClick(View v) {
        // Digits are taken from the digit string resources rather than literals, appended at the
        // end, and the cursor is moved after them.
        switch (v.getId()) {
            case R.id.button_one:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_1));
                passwordField.setSelection(passwordField.getText().length());
                break;

            case R.id.button_two:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_2));
                passwordField.setSelection(passwordField.getText().length());
                break;

            case R.id.button_three:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_3));
                passwordField.setSelection(passwordField.getText().length());

                break;

            case R.id.button_four:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_4));
                passwordField.setSelection(passwordField.getText().length());
                break;

            case R.id.button_five:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_5));
                passwordField.setSelection(passwordField.getText().length());

                break;

            case R.id.button_six:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_6));
                passwordField.setSelection(passwordField.getText().length());

                break;

            case R.id.button_seven:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_7));
                passwordField.setSelection(passwordField.getText().length());

                break;

            case R.id.button_eight:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_8));
                passwordField.setSelection(passwordField.getText().length());

                break;

            case R.id.button_nine:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_9));
                passwordField.setSelection(passwordField.getText().length());

                break;
            case R.id.button_zero:
                passwordField.setCursorVisible(true);
                passwordField.setText(passwordField.getText() + getResources().getString(R.string.digit_0));
                passwordField.setSelection(passwordField.getText().length());
                break;

            case R.id.button_delete:
                // Removes the last character if there is one; once the field is empty the cursor
                // is hidden again, back to the state set in onCreateView.
                if (passwordField.getText().length() > 0) {
                    passwordField.getText().delete(passwordField.getText().length() - 1, passwordField.getText().length());
                }
                if (passwordField.getText().length() == 0) {
                    passwordField.setCursorVisible(false);
                }
                break;
            case R.id.button_previous:
                // Clears the confirmation text and puts a new FragmentOne in fragment_place; the
                // "Password" value FragmentOne stored is not removed here.
                passwordField.setText("");
                FragmentOne firstStep = new FragmentOne();
                PasswordSetting.instance.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, firstStep, "PasswordFlow").addToBackStack(null).commit();
                break;
            case R.id.button_ok_1:
                // Compares the trimmed input with the stored "Password": typed "1234 " trims to
                // "1234" and matches a stored "1234", while "123" does not and only shows
                // password_not_match.
                if (passwordField.getText().toString().trim().equals(
                        FragmentOne.getStoredPreference("Password", getActivity()))) {
                    // On a match, stores ConfirmedPassword, passes the password to
                    // BrowserActivity.saveFolderName and writes it under
                    // MediaExtensions.passwordKey, all before choosing where to go next.
                    SetPasswordFragment.savePreference("ConfirmedPassword", passwordField.getText().toString().trim(), getActivity());
                    BrowserActivity.saveFolderName(PasswordSetting.instance.getApplicationContext(), passwordField.getText().toString().trim());
                    PrefsHelper.putStringPref(MediaExtensions.passwordKey, passwordField.getText().toString().trim(), getActivity());
                    // Reads the static mode set in PasswordSetting.onCreate: 1 continues to the
                    // email fragment, and any other value is handled as an update.
                    if (PasswordSetting.mode == 1) {
                        SaveEmailFragment saveEmail = new SaveEmailFragment();
                        PasswordSetting.instance.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place, saveEmail, "PasswordFlow")
                                .addToBackStack(null).commit();
                        // Cleared after the replace is queued, so the confirmed password no longer
                        // sits in this fragment's field.
                        passwordField.setText("");
                        EventTracker.getInstance().sendEvent("Enter Hidden Browser", getActivity().getApplicationContext());
                    } else {
                        // Update path: a success toast, then MainActivityRed with caller
                        // LoginScreen, and the host activity finishes.
                        Toast.makeText(getActivity(), getString(R.string.savesussess), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), MainActivityRed.class);
                        intent.putExtra("caller", "LoginScreen");
                        startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    // On a mismatch the typed text stays in the field, so the user can correct it
                    // with delete.
                    Toast.makeText(getActivity(), getString(R.string.password_not_match), Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            default:
                break;
        }
    }
}
