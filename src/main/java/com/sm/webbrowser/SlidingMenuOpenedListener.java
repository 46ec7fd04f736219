/*
 * When the sliding menu reports it has opened, refreshes the tab list of the shared
 * OpenTabs.instance. That instance must exist by then.
 */
package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;
import com.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenedListener implements SlidingMenu.OnOpenedListener {

    final AppState browser;

    SlidingMenuOpenedListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onOpened() {
        // Refreshes the open-tabs list only while a menu shows.
        if (browser.slidingMenu.isMenuShowing()) {
            OpenTabs.instance.refreshTabs();
        }
    }

}
