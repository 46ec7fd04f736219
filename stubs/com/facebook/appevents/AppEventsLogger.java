// Plain stand-in for the Facebook app-events logger (obfuscated name a_2; analytics are not rebuilt):
// events and app activation only go to the log, nothing is sent. Called members only.
package com.facebook.a;

import android.content.Context;
import android.util.Log;

public class a_2 {

	private static final String TAG = "AppEventsStandIn";

	private final String packageName;

	private a_2(String packageName) {
		this.packageName = packageName;
	}

	/** newLogger. */
	public static a_2 c(Context context) {
		return new a_2(context.getPackageName());
	}

	/** logEvent. */
	public void a(String eventName) {
		Log.d(TAG, packageName + " event " + eventName);
	}

	/** activateApp. */
	public static void a(Context context) {
		Log.d(TAG, context.getPackageName() + " activated");
	}

	/** deactivateApp. */
	public static void b(Context context) {
		Log.d(TAG, context.getPackageName() + " deactivated");
	}
}
