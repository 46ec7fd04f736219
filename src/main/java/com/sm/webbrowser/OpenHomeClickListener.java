/*
 * Opens a new tab with no URL whenever the view is clicked, passing 12 as newTab's third argument.
 */
package com.sm.webbrowser;

import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {


    final AppState browser;

    OpenHomeClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browser.newTab(true, null, 12);
    }
}
