// Plain stand-in for the Facebook SDK entry point (analytics are not rebuilt): it only remembers
// that it was initialised. Called members only.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static boolean initialized;

	/** isInitialized. */
	public static synchronized boolean a() {
		return initialized;
	}

	/** sdkInitialize. */
	public static synchronized void a(Context context) {
		initialized = true;
	}
}
