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
        pin.oldPin = pin.oldPinEditText.getText().toString();
        pin.newPin = pin.newPinEditText.getText().toString();
        pin.confirmPin = pin.confirmPinEditText.getText().toString();

        pin.savePin();
    }

}
