/*
 * Any button, whatever which holds, opens url in a new tab with code 2.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class OpenLinkListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    OpenLinkListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.newTab(true, url, 2);
    }
}
