package com.sm.webbrowser;

import android.content.DialogInterface;

class DeleteTabListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    DeleteTabListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Any button press opens the bookmark editor for the captured URL; which button was pressed is
     * ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.editBookmark(url);
    }
}
