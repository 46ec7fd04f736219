/*
 * Saves the user's proxy choice from a yes/no dialog in the useProxy setting. Only the positive
 * button also calls enableProxy; any other button id changes nothing.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ProxyDialogClickListener implements DialogInterface.OnClickListener {
        final BrowserActivity browser;

        ProxyDialogClickListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // apply updates the in-memory preferences at once, so code that reads useProxy
                    // inside enableProxy already sees true.
                    browser.settings.edit().putBoolean("useProxy", true).apply();
                    browser.enableProxy();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    browser.settings.edit().putBoolean("useProxy", false).apply();
                    break;
                default:
                    break;
            }
        }
}
