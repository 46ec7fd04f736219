/*
 * Negative button of SaveEmailFragment's no-email dialog: it clears the fragment's email field and
 * dismisses the dialog so another address can be typed.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;

class SaveEmailClearListener implements DialogInterface.OnClickListener {
    final SaveEmailFragment fragment;

    SaveEmailClearListener(SaveEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.emailField.setText("");
        dialog.dismiss();
    }
}
