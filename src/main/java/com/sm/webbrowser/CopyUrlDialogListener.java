/*
 * Handles a three-button dialog raised for a long-pressed URL. The URL given at construction feeds
 * only the new-tab button. Loading and copying read browser.lastLongPressUrl when the button is
 * clicked, so a later long press changes what they act on.
 */
package com.sm.webbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class CopyUrlDialogListener implements DialogInterface.OnClickListener {


    final AppState browser;
    private final String url;

    CopyUrlDialogListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Positive opens the captured url in a new tab; negative reloads and neutral copies
     * browser.lastLongPressUrl instead.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 4);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // The same clipboard steps as the other copy listeners, applied to the shared
                // long-press URL.
                ClipboardManager clipboardmanager = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardmanager.setPrimaryClip(ClipData.newPlainText("label", browser.lastLongPressUrl));
                break;
        }
    }

}
