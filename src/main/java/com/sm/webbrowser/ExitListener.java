/*
 * Same exit path as ExitConfirmListener but without clearPrivateData. It closes the dialog,
 * finishes AppState.currentActivity if it is set, finishes the browser, then goes home.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;

    ExitListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        BrowserActivity.initialized = true;
        if (AppState.currentActivity != null) {
            AppState.currentActivity.finish();
        }
        browser.finish();
        browser.goHome();
    }

}
