/*
 * Callback for the sliding menu's opened event, handing the work to the shared OpenTabs instance.
 */
package com.sm.webbrowser;

import com.sm.mainscreen.OpenTabs;
import com.slidingmenu.lib.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.OnOpenedListener {

    final BrowserActivity browser;
    SlidingMenuOpenListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onOpened() {
        // Refreshes open tabs only while a menu shows.
        if (browser.slidingMenu.isMenuShowing()) {
            // OpenTabs.instance must be set before any menu opens.
            OpenTabs.instance.refreshTabs();
        }
    }
}
