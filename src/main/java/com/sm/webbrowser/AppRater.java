/*
 * Counts app launches in the private preferences file apprater and, once both the launch count and
 * the time since first launch reach their limits, builds a three-button rate dialog.
 * checkLaunchCount must run first, because it fills the static appName, packageName and prefs that
 * showRateDialog and its click listeners read. The same editor is handed to the dialog's
 * listeners, so their writes go to the same preferences.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

public class AppRater {

    private static String appName;
    static String packageName;
    /**
     * Null until checkLaunchCount runs; it is set again on every call.
     */
    static SharedPreferences prefs;

    public static void checkLaunchCount(Context context) {
        // Read the name of the application
        appName = context.getResources().getString(R.string.app_name);
        packageName = context.getPackageName();
        prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        /**
         * Unless the user opted out, increases the launch count saved under "launch_count"
         * and records the first launch date.
         */
        if (!prefs.getBoolean("dontshowagain", false)) {
            SharedPreferences.Editor editor = prefs.edit();
            // Counting starts at 1 on the first launch, because a missing key reads as 0.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // Both limits must hold. With the first launch stored at time T, the dialog comes on
            // the fifth or later launch, and only once now is at least T plus 432,000,000 ms,
            // which is five days. That product still fits in an int.
            if (launch_count >= 5 && System.currentTimeMillis() >= date_firstLaunch + (5 * 24 * 60 * 60 * 1000)) {
                showRateDialog(context, editor);
            }
            // Commits synchronously on every launch that is not opted out, whether or not the
            // dialog was built, so the new count is always stored.
            editor.commit();
        }
    }

    /**
     * Show the rate dialog
     */
    public static void showRateDialog(Context context, SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(appName);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(context);
        tv.setText(context.getString(R.string.rateus1) + " " + appName + " " + context.getString(R.string.rateus2));
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(context);
        b1.setText(context.getString(R.string.Rate) + " " + appName);
        b1.setOnClickListener(new RateAppClickListener(context, dialog, editor));
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText(context.getString(R.string.remindlater));
        b2.setOnClickListener(new RateResetClickListener(context, dialog));
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText(context.getString(R.string.neverremindme));
        b3.setOnClickListener(new DontShowAgainListener(dialog, editor));
        ll.addView(b3);


        dialog.setContentView(ll);
        try {
            // The dialog is shown only when context is an Activity. For any other context it is
            // built but never displayed.
            if(context instanceof Activity) {
                ((Activity) context).runOnUiThread(new DialogShowRunnable(dialog)); //stuff that updates ui

            }
        } catch (Exception e) {
            System.out.println("dddddddd"+e);
        }

    }

}
