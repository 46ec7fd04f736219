/*
 * Image long-press handler like ImageDownloadListener, but the neutral button always passes
 * lastLongPressUrl to DialogUtil.downloadFile, with no handling of data URIs. Negative loads that
 * URL, and positive opens url in a new tab with code 6.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.os.Build;

class ImageMenuListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    ImageMenuListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // Downloads run only above API level 8; on older systems this button does nothing.
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    browser.logDebug("DownloadImage caller 2 downloadFile "+browser.lastLongPressUrl);
                    DialogUtil.downloadFile(browser.activity, browser.lastLongPressUrl, browser.currentTab.getUserAgent(), "attachment",false);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 6);
                break;
        }
    }
}
