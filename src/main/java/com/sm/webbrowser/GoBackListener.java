package com.sm.webbrowser;

import android.view.View;

class GoBackListener implements View.OnClickListener {
    final BrowserActivity browser;

    GoBackListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the sliding menu's toggle(); the view is ignored.
        browser.slidingMenu.toggle();
    }
}
