/*
 * Sends a click on its view to the sliding menu held by AppState.
 */
package com.sm.webbrowser;

import android.view.View;

class RightMenuClickListener implements View.OnClickListener {

    final AppState browser;

    RightMenuClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    /**
     * Delegates to slidingMenu.showSecondaryMenu(); the view argument is ignored.
     */
    @Override
    public void onClick(View v) {
        browser.slidingMenu.showSecondaryMenu();
    }

}
