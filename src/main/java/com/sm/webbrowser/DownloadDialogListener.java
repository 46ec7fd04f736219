package com.sm.webbrowser;

import android.content.DialogInterface;

class DownloadDialogListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    DownloadDialogListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Positive opens the captured url; negative and neutral use browser.currentUrl instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 6);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.tabs.loadUrl(browser.currentUrl);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // Neutral downloads only when clickCount exceeds 8; otherwise the press does
                // nothing.
                if (browser.clickCount > 8) {
                    AppState.logDebug("DownloadImage caller 2 downloadFile " + browser.currentUrl);
                    DialogUtil.downloadFile(browser.activity, browser.currentUrl, browser.tabs.getUserAgent(), "attachment", false);
                }
                break;
        }
    }

}
