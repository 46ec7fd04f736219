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
     * Removes the bookmark first so the refreshed suggestions and the bookmarks page both drop it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.bookmarkStore.removeBookmark(url, browser.bookmarksFile);
        AppState.searchAdapter.refreshBookmarks();
        browser.openBookmarkPage(browser.currentTab.getWebView());
    }
}
