package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

class BookmarkEditDialogListener implements DialogInterface.OnClickListener {

    private final int index;
    private final EditText titleField;
    private final EditText urlField;
    final BrowserActivity browser;

    BookmarkEditDialogListener(BrowserActivity browser, int index, EditText titleField, EditText urlField) {
        this.browser = browser;
        this.index = index;
        this.titleField = titleField;
        this.urlField = urlField;
    }

    /**
     * index must still be valid in browser.bookmarks. Both fields are written before the whole
     * list is saved, then the bookmarks page is redrawn.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.bookmarks.get(index).setTitle(titleField.getText().toString());
        browser.bookmarks.get(index).setUrl(urlField.getText().toString());
        browser.bookmarkStore.saveBookmarks(browser.bookmarks, browser.bookmarksFile);
        browser.openBookmarkPage(browser.currentTab.getWebView());
    }
}
