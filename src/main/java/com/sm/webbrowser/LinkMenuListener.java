/*
 * Link long-press handler. Neutral copies browser.lastLongPressUrl to the clipboard, negative
 * loads it in the current tab, and positive opens a new tab with the url passed in, using code 4.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class LinkMenuListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    LinkMenuListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager clipboardManager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is lastLongPressUrl, not the url field, so it reflects the
                // browser's value at click time.
                ClipData data = ClipData.newPlainText("label", browser.lastLongPressUrl);
                clipboardManager.setPrimaryClip(data);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 4);
                break;
        }
    }
}
