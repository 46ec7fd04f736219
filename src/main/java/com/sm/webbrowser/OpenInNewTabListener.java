/*
 * Handles a dialog by opening the captured URL in a new tab for any button, passing 2 as newTab's
 * third argument.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class OpenInNewTabListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    OpenInNewTabListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.newTab(true, url, 2);
    }
}
