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
     * index must be valid in siteEntries; both fields are set before the whole list is saved and
     * the bookmarks tab shown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.siteEntries.get(index).setTitle(titleText.getText().toString());
        browser.siteEntries.get(index).setUrl(urlText.getText().toString());
        browser.currentTab.saveEntries(browser.siteEntries, browser.nativeAd);
        browser.showTab(browser.tabs.getBookmarks());
    }
}
