/*
 * Declining the licence finishes the activity that showed it, reached through eula.activity.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class EulaDeclineListener implements DialogInterface.OnClickListener {
    final EulaDialog eula;

    EulaDeclineListener(EulaDialog e) {
        eula = e;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eula.activity.finish();
    }
}
