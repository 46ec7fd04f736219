package com.sm.webbrowser;

class ShowDialogRunnable implements Runnable {
    final ResetPin pin;

    ShowDialogRunnable(ResetPin resetPin) {
        pin = resetPin;
    }

    @Override
    public void run() {
        // alertDialog must already be built when this runs.
        pin.alertDialog.show();
    }
}
