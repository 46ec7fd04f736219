package com.sm.webbrowser;

import android.content.DialogInterface;

class SaveBookmarkListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    SaveBookmarkListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Saves the entry first so the refreshed tab strip and the bookmarks view both include it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.currentTab.saveEntry(url, browser.nativeAd);
        AppState.tabScroll.refresh();
        browser.showTab(browser.tabs.getBookmarks());
    }
}
