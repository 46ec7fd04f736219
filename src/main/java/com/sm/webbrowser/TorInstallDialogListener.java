/*
 * Handles the buttons of a dialog that offers Orbot. The positive button starts the Orbot install
 * intent from the browser, the negative button stores useProxy as false in the browser's settings,
 * and any other button does nothing.
 */
package com.sm.webbrowser;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

import info.guardianproject.netcipher.proxy.OrbotHelper;

/**
 * The "install Tor?" prompt: yes opens the store page of Orbot, the other button turns the
 * proxy wish off.
 */
class TorInstallDialogListener implements DialogInterface.OnClickListener {
        final BrowserActivity browser;

        TorInstallDialogListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    try {
                        browser.startActivity(OrbotHelper.getOrbotInstallIntent(browser));
                    } catch (ActivityNotFoundException e) {
                        Log.d("hwb", "no store to install Orbot from", e);
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    browser.settings.edit().putBoolean("useProxy", false).apply();
                    break;
                default:
                    break;
            }
        }
}
