/*
 * Cancels the dialog on any button press, as CancelDialogListener does; resetPin is only stored.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {

    final ResetPin resetPin;

    DialogCancelListener2(ResetPin resetPin) {
        this.resetPin = resetPin;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
