/*
 * Records acceptance of the licence: the button writes true under eulaKey in the given
 * preferences, then dismisses the dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {
    final EulaDialog eula;
    private final SharedPreferences preferences;
    private final String eulaKey;

    EulaAcceptListener(EulaDialog e, SharedPreferences preferences, String eulaKey) {
        eula = e;
        this.preferences = preferences;
        this.eulaKey = eulaKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(eulaKey, true);
        // commit writes synchronously, so the flag is stored before the dialog closes.
        edit.commit();
        dialog.dismiss();
    }
}
