package com.sm.webbrowser;

import android.view.View;

class GoForwardListener implements View.OnClickListener {
    final BrowserActivity browser;

    GoForwardListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the sliding menu's showSecondaryMenu(); the view is ignored.
        browser.slidingMenu.showSecondaryMenu();
    }
}
