package com.sm.webbrowser;

import android.content.DialogInterface;

class WriteFileListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    WriteFileListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Reopens the history store when it is missing or closed, so a closed store is never
            // written to.
            if (browser.dataStore == null) {
                browser.dataStore = new TabLoader(browser.context);
            } else if (!browser.dataStore.isOpen()) {
                browser.dataStore = new TabLoader(browser.context);
            }
            browser.dataStore.deleteUrl(url);
            // Runs only if the delete succeeded; any exception is printed and this step is skipped.
            browser.showHistory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
