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
            // Reopens the writer when it is missing or closed, so a closed writer is never written
            // to.
            if (browser.historyWriter == null) {
                browser.historyWriter = new HistoryWriter(AppState.historyPath);
            } else if (!browser.historyWriter.isOpen()) {
                browser.historyWriter = new HistoryWriter(AppState.historyPath);
            }
            browser.historyWriter.write(url);
            // Runs only if the write succeeded; any exception is printed and this step is skipped.
            browser.restoreTabs();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
