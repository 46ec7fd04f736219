/*
 * Rating dialog button that sets "launch_count" in the private "apprater" preferences back to 0,
 * then dismisses the dialog.
 */
package com.sm.webbrowser;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateResetClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final Context context;

	RateResetClickListener(Context ctx, Dialog rateDialog) {
		context = ctx;
		dialog = rateDialog;
	}

	public void onClick(View view) {
		SharedPreferences.Editor editor = this.context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
		editor.putLong("launch_count", 0L);
		editor.commit();
		this.dialog.dismiss();
	}
}
