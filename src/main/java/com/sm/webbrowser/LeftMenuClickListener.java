package com.sm.webbrowser;

import android.view.View;

class LeftMenuClickListener implements View.OnClickListener {


    final AppState browser;

    LeftMenuClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    /**
     * Delegates to slidingMenu.toggle(); the view argument is ignored.
     */
    @Override
    public void onClick(View v) {
        browser.slidingMenu.toggle();
    }
}
