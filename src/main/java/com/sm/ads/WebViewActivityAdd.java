/*
 * Full-screen activity that shows one ad page named by the "urlToOpen" intent extra, after
 * clearing cookies. ActivityWebViewClient and CloseClickListener read and replace the public
 * loadingDialog and read the resumed flag. onResume and onPause keep that flag in step with the
 * foreground state, so the dialog is only shown or dismissed while the activity is in front.
 */
package com.sm.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;

import com.pragmaticapps.hiddenwebbrowser.R;

public class WebViewActivityAdd extends Activity {

	/**
	 * Shared with the page client and the close listener. Null means no dialog is currently open.
	 */
	public ProgressDialog loadingDialog = null;

	private WebView webView;
	private Button closeButton;

	boolean resumed = false;

	String caller = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The cookie reset is wrapped so that a failure here cannot stop the activity from
			// opening.
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
		} catch (Exception e) {

		}
		// This must run before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webviewadd);
		Intent launchingIntent = getIntent();
		// The launching intent must carry extras; otherwise getExtras() returns null and this line
		// throws.
		String url = launchingIntent.getExtras().getString("urlToOpen");
		caller = launchingIntent.getExtras().getString("caller");
		if (caller == null)
			caller = "";
		webView = (WebView) findViewById(R.id.webView);

		// the ad pages are served over the web, local files are not needed
		webView.getSettings().setAllowFileAccess(false);

		// this will load the url of the website
		webView.loadUrl(url);

		// enable JavaScript for the loaded pages
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ActivityWebViewClient(this));
		this.closeButton = (Button) findViewById(R.id.button);
		// close this activity when the button is clicked
		this.closeButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	protected void onPause() {
		resumed = false;

		super.onPause();
	}

	@Override
	protected void onResume() {
		resumed = true;
		super.onResume();
	}

}
