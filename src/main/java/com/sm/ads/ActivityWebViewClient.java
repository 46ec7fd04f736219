/*
 * Routes navigation inside the ad WebView and shows or hides the loading dialog owned by
 * WebViewActivityAdd. Links whose scheme is neither http nor https go to the system as a view
 * intent, and the activity is then closed. Web links load in the same view. The dialog is created
 * when a page starts and dismissed when it finishes, but only while the activity's resumed flag is
 * true.
 */
package com.sm.ads;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
	final WebViewActivityAdd activity;

	ActivityWebViewClient(WebViewActivityAdd activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean value = false;
		Log.d("shouldOverrideUrlLoading", url);
		try {
			// Returning true tells the WebView the app handled the link. Any exception, for
			// example when no app can handle the intent, leaves the value at false.
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				Log.d("shouldOverrideUrlLoading passing ", url);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				activity.startActivity(i);
				value = true;
				if (activity.loadingDialog != null
						&& activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
					// The field is reset to null so that the next onPageStarted is allowed to
					// create a new dialog.
					activity.loadingDialog = null;
				}
				activity.finish();
			} else {
				Log.d("shouldOverrideUrlLoading opening ", url);
				view.loadUrl(url);
				value = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.loadingDialog == null && activity.resumed) {
			activity.loadingDialog = ProgressDialog.show(activity, "",
					"Loading...", true);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.loadingDialog != null
				&& activity.loadingDialog.isShowing() && activity.resumed) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}

		super.onPageFinished(view, url);

	}

}
