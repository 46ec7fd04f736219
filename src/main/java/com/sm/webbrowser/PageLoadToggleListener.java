package com.sm.webbrowser;

import android.view.View;

class PageLoadToggleListener implements View.OnClickListener {

    final AppState browser;

    PageLoadToggleListener(AppState browserActivity) {
        browser = browserActivity;
    }

    /**
     * While a page loads, the button stops it; otherwise it loads the current tab URL again.
     */
    @Override
    public void onClick(View v) {
        if (browser.currentTab.isLoading()) {
            browser.currentTab.stopLoading();
        } else {
            browser.currentTab.loadUrl(browser.currentTab.getUrl());
        }
    }
}
