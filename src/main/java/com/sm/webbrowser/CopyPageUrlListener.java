/*
 * Handles a three-button dialog for a captured URL. Positive opens it in a new tab, negative loads
 * it in the current tab, and neutral copies it to the clipboard as plain text.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class CopyPageUrlListener implements DialogInterface.OnClickListener {

    final AppState browser;
    private final String url;

    CopyPageUrlListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value leaves the switch and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 7);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(url);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                ClipboardManager clipboardmanager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is only the clip's description; the URL is the clip text that gets
                // pasted.
                clipboardmanager.setPrimaryClip(ClipData.newPlainText("label", url));
                break;
        }
    }

}
