// Plain stand-in for the Facebook app-events logger (analytics are not rebuilt): events and app
// activation only go to the log, nothing is sent. Called members only.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	private static final String TAG = "AppEventsStandIn";

	private final String packageName;

	private AppEventsLogger(String packageName) {
		this.packageName = packageName;
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger(context.getPackageName());
	}

	public void logEvent(String eventName) {
		// Only writes to the log; the real logger batches events and uploads them.
		Log.d(TAG, packageName + " event " + eventName);
	}

	public static void activateApp(Context context) {
		Log.d(TAG, context.getPackageName() + " activated");
	}

	public static void deactivateApp(Context context) {
		Log.d(TAG, context.getPackageName() + " deactivated");
	}
}
