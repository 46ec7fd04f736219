package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;

class SlidingMenuOpenListener implements com.slidingmenu.lib.p {

    final BrowserActivity browser;
    SlidingMenuOpenListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void a() {
        // Refreshes open tabs only when d() on the sliding menu returns true.
        if (browser.slidingMenu.d()) {
            OpenTabs.instance.refreshTabs();
        }
    }
}
