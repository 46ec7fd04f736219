/*
 * Save-button handler for SaveEmailFragment, mirroring the PasswordSetting email step. Empty input
 * opens the no-email dialog, and an invalid address shows a format-error toast. A valid address is
 * stored as "Email", sets MainActivityGreen.emailSubmitted and starts SendEmailTask; then
 * MainActivityGreen opens with caller LoginScreen and the host activity finishes.
 */
package com.sm.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.webbrowser.MainActivityGreen;

class SaveEmailClickListener implements View.OnClickListener {
    final SaveEmailFragment fragment;

    SaveEmailClickListener(SaveEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.enteredEmail = fragment.emailField.getText().toString();
        if (fragment.enteredEmail.length() == 0) fragment.showNoEmailDialog(); else {
            if (SaveEmailFragment.isValidEmail(fragment.enteredEmail)) {
                SaveEmailFragment.savePreference("Email", "" + fragment.enteredEmail, fragment.getActivity());
                Toast.makeText(fragment.getActivity(),fragment.getString(R.string.hidden_hint1), Toast.LENGTH_SHORT).show();
                MainActivityGreen.emailSubmitted = true;
                // SendEmailTask reads enteredEmail and the checkbox from this fragment on a
                // background thread, after the host has been told to finish.
                new SendEmailTask(fragment).execute();
                Intent intent = new Intent(fragment.getActivity(), MainActivityGreen.class);
                intent.putExtra("caller", "LoginScreen");
                fragment.startActivity(intent);
                fragment.getActivity().finish();
            } else if (!SaveEmailFragment.isValidEmail(fragment.enteredEmail)) Toast.makeText(fragment.getActivity(), "Email address format error", Toast.LENGTH_SHORT).show();
        }
    }
}
