/*
 * Shows resetPin.alertDialog when run; that dialog must already be built.
 */
package com.sm.webbrowser;

class ShowDialogRunnable implements Runnable {
    final ResetPin resetPin;

    ShowDialogRunnable(ResetPin resetPin) {
        this.resetPin = resetPin;
    }

    @Override
    public void run() {
        resetPin.alertDialog.show();
    }
}
