/*
 * Keeps the running number for saved data:image file names in the "downloadCounter" preferences;
 * it starts at 1 when nothing was stored, and setCount writes with commit, which finishes before
 * it returns.
 */
package com.sm.webbrowser;

import android.content.Context;

/**
 * The stored number behind the hwb_<n>.<ext> names of saved data:image files.
 */
public class DownloadCounter {

	public static long getCount(Context context) {
		return context.getSharedPreferences("downloadCounter", Context.MODE_PRIVATE).getLong("count", 1);
	}

	public static void setCount(Context context, long count) {
		context.getSharedPreferences("downloadCounter", Context.MODE_PRIVATE).edit().putLong("count", count).commit();
	}
}
