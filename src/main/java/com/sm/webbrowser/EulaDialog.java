/*
 * Shows a licence text once per app version. showEula builds a preference key from the version
 * code. If that key is not true, it shows a dialog titled with the app name and versionName, with
 * a body read from an asset by readAsset. The accept and decline listeners then either store the
 * key or finish the activity.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.IOException;
import java.io.InputStream;

public class EulaDialog {

    Activity activity;
    private String eulaPrefix = "eula_";
    private String eulaFileName = "hwbeula.txt";

    public EulaDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when the package manager cannot find this package.
     */
    private PackageInfo getPackageInfo2() {
        PackageInfo pi2 = null;
        try {
            pi2 = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi2;
    }

    /**
     * Sizes the buffer from available(), reads once and decodes with the platform charset. An
     * IOException returns "".
     */
    public String readAsset(String filename, Context context) {
        String str = "";
        InputStream is = null;
        try {
            is = context.getAssets().open(filename);
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            str = new String(buffer);

        } catch (IOException e) {
        }

        return str;
    }

    public void showEula(Context context) {
        PackageInfo info = getPackageInfo2();
        // Example: versionCode 12 gives the key "eula_12", so each new version code asks again.
        String eula = eulaPrefix + info.versionCode;
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean(eula, false)) {
            String title = activity.getString(R.string.app_name) + " v" + info.versionName;
            String message = readAsset(eulaFileName, context);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new EulaAcceptListener(this, preferences, eula))
                    .setNegativeButton(android.R.string.cancel, new EulaDeclineListener(this));
            // The dialog is not cancelable, so back presses and outside taps cannot dismiss it;
            // one of the two buttons must be chosen.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
