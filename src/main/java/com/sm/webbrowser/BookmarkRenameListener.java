/*
 * Dialog button handler bound to one URL. Whichever button is pressed, it runs the removal path
 * through the browser's bookmark store, its bookmarks file and the shared search adapter.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class BookmarkRenameListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    /**
     * url is the key later passed to removeBookmark.
     */
    BookmarkRenameListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Removes the bookmark for url, refreshes search suggestions, then redraws the bookmarks
        // page.
        browser.bookmarkStore.removeBookmark(url, browser.bookmarksFile);
        BrowserActivity.searchAdapter.refreshBookmarks();
        browser.openBookmarkPage(browser.currentTab.getWebView());
    }
}
