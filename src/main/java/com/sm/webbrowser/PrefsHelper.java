/*
 * Static helpers that read and write strings in the app's default shared preferences. Each call
 * fetches the preferences anew from the given context, so no state is kept between calls.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

	/**
	 * Returns the stored string, or defaultValue when absent; returns null, not the default, if
	 * reading throws.
	 */
	public static String getStringPref(String key, Context act, String defaultValue ) {
		String value = defaultValue;		
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
			value = prefs.getString(key, defaultValue );
		} catch (Exception e) {
			e.printStackTrace();
			value = null;
		}
		return value;		
	}
	
	public static void putStringPref(String key, String value, Context act) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
		SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value); 
        // commit writes synchronously on the calling thread, and its success result is ignored.
        e.commit();
	}	
}
