/*
 * First step of setting a numeric password. The user enters characters through the soft keyboard
 * or an on-screen digit keypad. Pressing OK stores the trimmed entry under "Password" in the
 * default shared preferences and swaps SetPasswordFragment into PasswordSetting's fragment
 * container. onCreateView always hides the keypad buttons, so the soft keyboard is the input path
 * unless updateKeypad is later called with false.
 */
package com.sm.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;

public class FragmentOne extends android.support.v4.app.Fragment implements View.OnClickListener {

	EditText passwordField;
	ImageView firstImage;
	Button okButton, previousButton, deleteButton, oneButton, twoButton,
			threeButton, fourButton, fiveButton, sixButton, sevenButton,
			eightButton, nineButton, zeroButton;
	View rootView;
	/**
	 * Static, so every instance shares it. onCreateView sets it to true each time a view is made,
	 * and updateKeypad's parameter shadows it.
	 */
	public static boolean keypadHidden = false;

	/**
	 * A key that was never saved comes back as "Nothing" rather than null, so callers must compare
	 * against that text.
	 */
	public static String getStoredPreference(String key, Context context) {
		SharedPreferences my_prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return my_prefs.getString(key, "Nothing");
	}

	/**
	 * commit writes synchronously on the calling thread before returning.
	 */
	public static void savePreference(String key, String value, Context context) {
		SharedPreferences my_prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = my_prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.set_password1, container, false);
		keypadHidden = true;
		// This call runs after inflation because updateKeypad looks every view up through
		// rootView.
		updateKeypad(keypadHidden);
		return rootView;
	}

	/**
	 * Looks up all views from rootView again on each call, so it must not run before onCreateView
	 * has set rootView. With true, the keypad buttons are removed from the layout and only OK
	 * stays. With false, the field gets input type TYPE_NULL so it no longer opens the soft
	 * keyboard, and any keyboard already showing for the focused view is hidden. Either way, this
	 * fragment becomes the click listener of OK and every keypad button.
	 */
	public void updateKeypad(boolean keypadHidden) {
		firstImage = (ImageView) rootView.findViewById(R.id.firstimg);
		passwordField = (EditText) rootView.findViewById(R.id.editText_pass);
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

		// Hide the on-screen keypad buttons
		if (keypadHidden) {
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
			previousButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		// Else enter data with the on-screen keypad and hide the soft keyboard
		else {
			passwordField.setInputType(InputType.TYPE_NULL);
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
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
		switch (v.getId()) {
		case R.id.button_ok_1:
			// Requires at least three characters, so a two-character entry only shows the toast.
			// The length check counts the untrimmed text, while the stored value is trimmed.
			if (passwordField.getText().length() > 2) {
				savePreference("Password", passwordField.getText().toString()
						.trim(), getActivity());
				SetPasswordFragment passwordFragment = new SetPasswordFragment();
				// Goes through the static PasswordSetting.instance rather than getActivity(), so
				// that activity must have set instance before OK is pressed. The replace is added
				// to the back stack under a fixed tag, so Back returns to this step.
				PasswordSetting.instance.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_place,
						passwordFragment, "Morgan").addToBackStack(null).commit();
			} else {
				Toast.makeText(getActivity(),
						"Password can not be less than 3 digits",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.button_one:
			// Every digit case follows this pattern: show the cursor and append that button's
			// digit string resource to the current text. It then moves the selection to the new
			// length so the cursor sits after the added digit.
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
		case R.id.button_previous:
			// Previous discards the entry and sends the user to the home screen with a main intent
			// in the HOME category. NEW_TASK is set because the launcher starts in its own task.
			// This fragment is not removed from its container.
			passwordField.setText("");
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			passwordField.setCursorVisible(false);
			break;
		case R.id.button_delete:
			// Removes only the last character, and does nothing on empty text. Once the field is
			// empty the cursor is hidden again, as it is after Previous.
			if (passwordField.getText().length() > 0) {
				passwordField.getText().delete(
						passwordField.getText().length() - 1,
						passwordField.getText().length());
			}
			if (passwordField.getText().length() == 0) {
				passwordField.setCursorVisible(false);
			}
			break;
		default:
			break;
		}
	}

}
