/*
 * Handles a dialog by loading the captured URL in the current tab, whichever button was pressed.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CopyLinkListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    CopyLinkListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.currentTab.loadUrl(url);
    }

}
