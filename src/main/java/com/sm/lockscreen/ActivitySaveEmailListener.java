/*
 * Runs when the save button on PasswordSetting's email view is tapped. An empty field opens the
 * no-email dialog, and an address that fails SaveEmailFragment.isValidEmail only gets a
 * format-error toast. A valid address is stored under the "Email" preference and flagged on
 * MainActivityGreen, then handed to ActivitySendEmailTask before a jump to MainActivityGreen that
 * finishes this activity.
 */
package com.sm.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.webbrowser.MainActivityGreen;

class ActivitySaveEmailListener implements View.OnClickListener {
    final  PasswordSetting activity;

    ActivitySaveEmailListener(PasswordSetting setting) {
        activity = setting;
    }

    @Override
    public void onClick(View v) {
        activity.enteredEmail = activity.emailField.getText().toString();
        if (activity.enteredEmail.length() == 0) activity.showNoEmailDialog(); else {
            if (SaveEmailFragment.isValidEmail(activity.enteredEmail)) {
                SaveEmailFragment.savePreference("Email", "" + activity.enteredEmail, activity.getApplicationContext());
                Toast.makeText(PasswordSetting.instance,activity.getString(R.string.hidden_hint1), Toast.LENGTH_LONG).show();
                MainActivityGreen.emailSubmitted = true;
                // The task reads enteredEmail and subscribeCheckBox from the activity later, on a
                // background thread, so enteredEmail must already be set before execute.
                new ActivitySendEmailTask(activity).execute();
                Intent intent = new Intent(PasswordSetting.instance,MainActivityGreen.class);
                intent.putExtra("caller", "LoginScreen");
                activity.startActivity(intent);
                activity.finish();
            } else if (!SaveEmailFragment.isValidEmail(activity.enteredEmail)) Toast.makeText(PasswordSetting.instance, "Email address format error", Toast.LENGTH_SHORT).show();
        }
    }
}
