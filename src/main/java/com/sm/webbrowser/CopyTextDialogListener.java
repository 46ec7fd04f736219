/*
 * Handles a three-button dialog that carries both a title and a URL. Positive passes the title,
 * not the URL, to newTab. Negative loads the URL in the current tab, and neutral copies the URL to
 * the clipboard.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class CopyTextDialogListener implements DialogInterface.OnClickListener {


    final AppState browser;
    private final String title;
    private final String url;

    CopyTextDialogListener(AppState browserActivity, String title, String url) {
        browser = browserActivity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Only this branch reads title; the other two use url.
                browser.newTab(true, title, 5);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager clipboardmanager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard receives the URL as plain text under the descriptive label
                // "label".
                clipboardmanager.setPrimaryClip(ClipData.newPlainText("label", url));
                break;
        }
    }

}
