/*
 * Any button passes the stored url to browser.editBookmark.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class UrlActionListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    UrlActionListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.editBookmark(url);
    }
}
