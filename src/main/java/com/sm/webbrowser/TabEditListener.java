package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

class TabEditListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final int index;
    private final EditText titleText;
    private final EditText urlText;

    TabEditListener(AppState browserActivity, int index, EditText title, EditText url) {
        browser = browserActivity;
        this.index = index;
        titleText = title;
        urlText = url;
    }

    /**
     * index must be valid in bookmarks; both fields are set before the whole list is saved and
     * the bookmarks page shown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.bookmarks.get(index).setTitle(titleText.getText().toString());
        browser.bookmarks.get(index).setUrl(urlText.getText().toString());
        browser.bookmarkStore.saveBookmarks(browser.bookmarks, browser.bookmarksFile);
        browser.openBookmarkPage(browser.currentTab.getWebView());
    }
}
