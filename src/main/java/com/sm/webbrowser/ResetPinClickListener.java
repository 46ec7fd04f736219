package com.sm.webbrowser;

import android.view.View;

class ResetPinClickListener implements View.OnClickListener {
    final ResetPin pin;

    ResetPinClickListener(ResetPin resetPin) {
        pin = resetPin;
    }

    @Override
    public void onClick(View v) {
        // All three pin fields are assigned before savePin runs.
        pin.confirmPin = pin.oldPinEditText.getText().toString();
        pin.oldPin = pin.newPinEditText.getText().toString();
        pin.newPin = pin.confirmPinEditText.getText().toString();

        pin.savePin();
    }

}
