package com.sm.webbrowser;

import android.view.View;

class PageLoadToggleListener implements View.OnClickListener {

    final AppState browser;

    PageLoadToggleListener(AppState browserActivity) {
        browser = browserActivity;
    }

    /**
     * While a page loads, the button stops it; otherwise it opens the current tab URL through
     * openInBrowser.
     */
    @Override
    public void onClick(View v) {
        if (browser.tabs.isLoading()) {
            browser.tabs.stopLoading();
        } else {
            browser.openInBrowser(browser.tabs.getUrl());
        }
    }
}
