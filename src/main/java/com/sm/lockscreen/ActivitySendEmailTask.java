/*
 * Background task started by ActivitySaveEmailListener once a valid address is saved. Off the main
 * thread it builds a query URL from the app version code, the activity's androidId (empty if the
 * lookup failed) and the URL-encoded enteredEmail, and requests it only when subscribeCheckBox is
 * ticked.
 */
package com.sm.lockscreen;

import android.net.Uri;
import android.os.AsyncTask;

import com.sm.ads.AdConstants;
import com.sm.webbrowser.MainActivityRed;

class ActivitySendEmailTask extends  AsyncTask<Void, Void, Void> {
    final  PasswordSetting activity;

    @Override
    protected Void doInBackground(Void... params) {
        String ipaddressURL = "https://www.appvendor.example/ec/ipaddress.php?appid="
                + AdConstants.appVersionCode + "&androidid=" + activity.androidId + "&email="
                + Uri.encode(activity.enteredEmail);
        // the address is only reported when the subscribe box is ticked
        if (activity.subscribeCheckBox.isChecked())
            MainActivityRed.requestUrl(ipaddressURL);
        return null;
    }

    ActivitySendEmailTask(PasswordSetting setting) {
        super();
        activity = setting;
    }
}
