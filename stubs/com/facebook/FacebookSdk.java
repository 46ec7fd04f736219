// Plain stand-in for the Facebook SDK entry point (analytics are not rebuilt): it only remembers
// that it was initialised. Called members only.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static boolean initialized;

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static synchronized void sdkInitialize(Context context) {
		// Only sets the flag and ignores the context; the real SDK sets itself up from it.
		initialized = true;
	}
}
