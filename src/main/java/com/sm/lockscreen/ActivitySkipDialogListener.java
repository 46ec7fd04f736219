/*
 * Handles the Skip button of PasswordSetting's no-email dialog: it closes the dialog and starts
 * MainActivityGreen without saving an address, and it does not call finish on PasswordSetting.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

import com.sm.webbrowser.MainActivityGreen;

class ActivitySkipDialogListener implements DialogInterface.OnClickListener {
    final  PasswordSetting activity;

    ActivitySkipDialogListener(PasswordSetting setting) {
        activity = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity,MainActivityGreen.class);
        activity.startActivity(intent);
    }
}
