package com.sm.webbrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    private final Context context;
    private final Dialog dialog;
    private final SharedPreferences.Editor editor;

    RateAppClickListener(Context context, Dialog dialog, SharedPreferences.Editor editor) {
        this.context = context;
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.packageName)));
        dialog.dismiss();
        editor.putBoolean("dontshowagain", true);
        // commit() writes synchronously, so the flag is saved before onClick returns.
        editor.commit();
    }
}
