/*
 * Skip button of SaveEmailFragment's no-email dialog: it dismisses the dialog and starts
 * MainActivityRed without storing an address; unlike the save path, the host activity is not
 * finished.
 */
package com.sm.lockscreen;

import android.content.DialogInterface;
import android.content.Intent;

import com.sm.webbrowser.MainActivityRed;

class SaveEmailSkipListener implements DialogInterface.OnClickListener {
    final SaveEmailFragment fragment;

    SaveEmailSkipListener(SaveEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), MainActivityRed.class);
        fragment.startActivity(intent);
    }
}
