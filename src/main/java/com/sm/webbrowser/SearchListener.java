/*
 * Deletes url from the data store, then redraws history. Before deleting, it makes a new TabLoader
 * on BrowserActivity.instance when dataStore is null or no longer open. Errors are only printed,
 * and the view is left as it was.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class SearchListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    SearchListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (browser.dataStore == null) {
                browser.dataStore = new TabLoader(BrowserActivity.instance);
            } else {
                if (!browser.dataStore.isOpen()) {
                    browser.dataStore = new TabLoader(BrowserActivity.instance);
                }
            }
            browser.dataStore.deleteUrl(url);
            browser.showHistory();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
