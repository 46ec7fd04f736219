/*
 * When the URL field loses focus, sets its icon from the current tab's load progress and puts the
 * tab's URL back in the field.
 */
package com.sm.webbrowser;

import android.view.View;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final BrowserActivity browser;

    UrlFocusChangeListener(BrowserActivity browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && browser.currentTab != null) {
            if (browser.currentTab != null) {
                // Progress below 100 means the page is still loading and gets the normal icon; at
                // 100 the alternate icon is shown.
                if (browser.currentTab.getProgress() < 100) {
                    browser.setUrlIconNormal();
                } else {
                    browser.setUrlIconAlt();
                }
            }
            // Any unsent text the user typed is replaced by the tab's current URL.
            browser.updateUrl(browser.currentTab.getUrl(), 1);
        }
    }
}
