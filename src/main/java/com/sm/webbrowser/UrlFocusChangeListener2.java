package com.sm.webbrowser;

import android.view.View;

class UrlFocusChangeListener2 implements View.OnFocusChangeListener {

    final AppState browser;

    UrlFocusChangeListener2(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus, an unfinished load is stopped and a finished one reloaded; then the
        // displayed URL is restored.
        if (!hasFocus && browser.tabs != null) {
            if (browser.tabs != null) {
                if (browser.tabs.getProgress() < 100) {
                    browser.stopLoading();
                } else {
                    browser.reloadPage();
                }
            }
            browser.updateUrl(browser.tabs.getDisplayUrl(), 1);
        }
    }

}
