/*
 * Three-button handler for a long-pressed link. Neutral downloads url, positive opens a new tab,
 * and negative loads url in the current tab; any other which value does nothing.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

class DownloadLinkMenuListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String title;
    private final String url;

    DownloadLinkMenuListener(BrowserActivity browser, String title, String url) {
        this.browser = browser;
        this.title= title;
        this.url= url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // Downloads run only above API level 8 (FROYO); on older systems this button does
                // nothing.
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    DialogUtil.downloadFile(browser.activity, url, browser.currentTab.getUserAgent(), "attachment",false);
                }
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Passes the title value, not url, together with code 8.
                browser.newTab(true, title, 8);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;
        }
    }
}
