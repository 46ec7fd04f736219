/*
 * Background task started by SaveEmailClickListener after a valid address is saved. It builds the
 * request URL from the app version code, the fragment's androidId and the URL-encoded
 * enteredEmail, and calls MainActivityRed.requestUrl only when the subscribe box is ticked.
 */
package com.sm.lockscreen;

import android.net.Uri;
import android.os.AsyncTask;

import com.sm.ads.AdConstants;
import com.sm.webbrowser.MainActivityRed;

class SendEmailTask extends AsyncTask<Void, Void, Void> {
    final SaveEmailFragment fragment;

    @Override
    protected Void doInBackground(Void... params) {
        String ipaddressURL = "https://www.appvendor.example/ec/ipaddress.php?appid=" + AdConstants.appVersionCode
                + "&androidid=" + fragment.androidId + "&email=" + Uri.encode(fragment.enteredEmail);
        // the address is only reported when the subscribe box is ticked
        if (fragment.subscribeCheckBox.isChecked())
            MainActivityRed.requestUrl(ipaddressURL);
        return null;
    }

    SendEmailTask(SaveEmailFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
