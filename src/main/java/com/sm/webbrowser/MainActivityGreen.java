/*
 * Green browser entry point. It sets AppState.redTheme to false before calling
 * BrowserActivity.onCreate, so the flag is already in place during the base setup. It then logs
 * the launch and shows the licence dialog. It saves its tabs on every pause.
 */
package com.sm.webbrowser;

import android.os.Bundle;

import com.sm.ads.EventTracker;

/**
 * The public ("green") browser that the launcher starts. On top of BrowserActivity it marks
 * the green theme, sends the launch event, asks for the licence (EulaDialog, once per version;
 * declining closes the browser) and saves its open tabs when paused.
 */
public class MainActivityGreen extends BrowserActivity {

	/** Set by the e-mail screens once an address was saved. */
	public static boolean emailSubmitted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppState.redTheme = Boolean.FALSE;
		super.onCreate(savedInstanceState);
		EventTracker.getInstance().trackLaunch(getApplicationContext());
		new EulaDialog(this).showEula(this);
	}

	/**
	 * Keeps the green tabs under "memorygr" for restoreTabs on the next start (the red browser's
	 * tabs are not written there).
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Runs after the base onPause, on every pause, so the latest tabs are stored even if the
		// process is then ended.
		saveOpenTabs();
	}
}
