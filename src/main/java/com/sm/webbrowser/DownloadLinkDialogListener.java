/*
 * Dialog handler for a link that takes everything from its constructor and reads no shared
 * long-press state. Positive opens a new tab from title, negative loads url in the current tab,
 * and neutral downloads url through DialogUtil.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

class DownloadLinkDialogListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String title;
    private final String url;

    DownloadLinkDialogListener(AppState browserActivity, String title, String url) {
        browser = browserActivity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, title, 8);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // Neutral is ignored up to FROYO (8).
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    // Downloads the captured url as an attachment with the current tab's user
                    // agent.
                    DialogUtil.downloadFile(browser.activity, url, browser.currentTab.getUserAgent(), "attachment", false);
                }
                break;
        }
    }

}
