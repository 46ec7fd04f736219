package com.sm.webbrowser;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {

    final ResetPin pin;

    DialogCancelListener2(ResetPin dl) {
        pin = dl;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button just cancels the dialog; nothing is saved.
        dialog.cancel();
    }
}
