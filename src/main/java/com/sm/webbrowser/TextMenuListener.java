/*
 * Handler for the text menu. Neutral copies url to the clipboard, positive opens url in a new tab
 * with code 7, and negative loads it in the current tab; any other which value does nothing.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class TextMenuListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    TextMenuListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:

                ClipboardManager clipboardManager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("label", url);
                clipboardManager.setPrimaryClip(data);

                break;
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 7);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;
        }
    }
}
