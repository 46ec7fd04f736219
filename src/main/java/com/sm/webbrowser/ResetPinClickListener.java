/*
 * Copies the old, new and confirm entries from resetPin's text fields into its string fields,
 * exactly as typed with no trimming, then calls savePin.
 */
package com.sm.webbrowser;

import android.view.View;

class ResetPinClickListener implements View.OnClickListener {
    final ResetPin resetPin;

    ResetPinClickListener(ResetPin resetPin) {
        this.resetPin = resetPin;
    }

    @Override
    public void onClick(View v) {
        resetPin.oldPin = resetPin.oldPinEditText.getText().toString();
        resetPin.newPin = resetPin.newPinEditText.getText().toString();
        resetPin.confirmPin = resetPin.confirmPinEditText.getText().toString();

        resetPin.savePin();
    }

}
