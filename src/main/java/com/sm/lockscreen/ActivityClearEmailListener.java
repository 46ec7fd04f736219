/*
 * Handles the negative button of the no-email dialog built by PasswordSetting.showNoEmailDialog:
 * it empties the email field and closes the dialog so the user can type again.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;

class ActivityClearEmailListener implements DialogInterface.OnClickListener {
    final  PasswordSetting activity;

    ActivityClearEmailListener(PasswordSetting setting) {
        activity = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.emailField.setText("");
        dialog.dismiss();
    }
}
