/*
 * Close-button handler for WebViewActivityAdd. It dismisses the activity's loading dialog if it is
 * showing, then finishes the activity.
 */
package com.sm.ads;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final WebViewActivityAdd activity;

	CloseClickListener(WebViewActivityAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.finish();
	}
}
