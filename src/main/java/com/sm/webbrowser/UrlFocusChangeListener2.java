package com.sm.webbrowser;

import android.view.View;

class UrlFocusChangeListener2 implements View.OnFocusChangeListener {

    final AppState browser;

    UrlFocusChangeListener2(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus, the URL icon is set for an unfinished or a finished load; then the
        // displayed URL is restored.
        if (!hasFocus && browser.currentTab != null) {
            if (browser.currentTab != null) {
                if (browser.currentTab.getProgress() < 100) {
                    browser.setUrlIconNormal();
                } else {
                    browser.setUrlIconAlt();
                }
            }
            browser.updateUrl(browser.currentTab.getUrl(), 1);
        }
    }

}
