package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;

class SlidingMenuOpenedListener implements com.slidingmenu.lib.p {

    final AppState browser;

    SlidingMenuOpenedListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void a() {
        // Refreshes the open-tabs list only when d() returns true.
        if (browser.slidingMenu.d()) {
            OpenTabs.instance.refreshTabs();
        }
    }

}
