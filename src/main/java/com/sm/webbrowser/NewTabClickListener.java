/*
 * Opens a new tab with a null URL through newTab, passing true and the code 12 as they stand.
 */
package com.sm.webbrowser;

import android.view.View;

class NewTabClickListener implements View.OnClickListener {
        final BrowserActivity browser;

        NewTabClickListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public void onClick(View v) {
            browser.newTab(true, null, 12);
         }
    }
