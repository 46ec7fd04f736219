/*
 * Exits after wiping private data. clearPrivateData runs first, then the dialog closes, the
 * tracked activity and the browser finish, and the home screen opens.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final BrowserActivity browser;

    ExitConfirmListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.clearPrivateData();
        dialog.cancel();
        BrowserActivity.initialized = true;
        if (AppState.currentActivity != null) {
            AppState.currentActivity.finish();
        }
        browser.finish();
        browser.goHome();
    }
}
