/*
 * Handles a three-button dialog for a long-pressed item. Positive opens a new tab for the captured
 * URL, and negative loads the most recent long-press URL in the current tab. Neutral downloads
 * that URL as an attachment through DialogUtil, using the current tab's user agent.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

class DownloadDialogListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    DownloadDialogListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Positive opens the captured url; negative and neutral use browser.lastLongPressUrl instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 6);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // Neutral downloads only above FROYO (8); otherwise the press does nothing.
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    AppState.logDebug("DownloadImage caller 2 downloadFile " + browser.lastLongPressUrl);
                    // The download is sent with the current tab's user agent and the "attachment"
                    // disposition string. currentTab must therefore be non-null here.
                    DialogUtil.downloadFile(browser.activity, browser.lastLongPressUrl, browser.currentTab.getUserAgent(), "attachment", false);
                }
                break;
        }
    }

}
