/*
 * Link handler that works only from its own fields. Neutral copies url to the clipboard, positive
 * opens a new tab with the title value and code 5, and negative loads url in the current tab.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class LinkMenuWithTitleListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;
    private final String title;

    LinkMenuWithTitleListener(BrowserActivity browser, String title, String url) {
        this.browser = browser;
        this.title = title;
        this.url= url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager clipboardManager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                // Unlike LinkMenuListener, this copies the url given at construction rather than
                // browser.lastLongPressUrl.
                ClipData data = ClipData.newPlainText("label", url);
                clipboardManager.setPrimaryClip(data);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, title, 5);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;
        }
    }
}
