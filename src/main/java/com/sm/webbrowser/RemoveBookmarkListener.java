/*
 * Any button loads url in the current tab; nothing in the bookmarks is removed or changed here.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class RemoveBookmarkListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    RemoveBookmarkListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.currentTab.loadUrl(url);
    }
}
