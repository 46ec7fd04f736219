/*
 * Holds the static flags that the red and green browsers share and moves the WebView cookie jar
 * from red back to green. restoreCookies runs only when red cookies are in the jar, which is count
 * 2, and the red browser is not in front. It stores the cookies of each red-visited URL, empties
 * the jar, installs the stored green cookies, then records count 1. switchingCookies is true while
 * that swap runs.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The hidden-mode gate's state and the red cookie jar. Green cookies are stored in
 * "setRedModeCookie" while red ones are in the WebView jar (BrowserActivity.restoreGreenCookies);
 * red cookies are stored here in "setGreenModeCookie" while green ones are in the jar
 * (restoreCookies). Both are kept as URL -> set of "name=value" strings.
 */
public class RedCookieStore {

	public static boolean switchingCookies = false;
	public static boolean codeEntered = false;
	/** True while a MainActivityRed exists; the hidden code then brings it to the front. */
	public static boolean redModeRunning = false;
	public static boolean adMobFullPending = false;
	/** True while the red browser is in front; green's onResume then leaves the red jar alone. */
	public static boolean hiddenModeOpen = false;

	static final String RED_COOKIES = "setGreenModeCookie";
	/** Pages visited in the red browser since the last swap (green's are BrowserActivity.greenModeUrls). */
	static HashSet redModeUrls = new HashSet();

	/** The stored red cookie sets by URL, read while green cookies are in the jar. */
	public static Map getRedCookies(Context context) {
		HashMap map = new HashMap();
		Map stored = context.getSharedPreferences(RED_COOKIES, Context.MODE_PRIVATE).getAll();
		for (Object entry : stored.entrySet()) {
			Map.Entry pairs = (Map.Entry) entry;
			// Each set is copied into a new HashSet, so callers can change the returned sets
			// without touching the values that came from the preferences.
			map.put(pairs.getKey(), new HashSet((Set) pairs.getValue()));
		}
		return map;
	}

	/**
	 * The reverse of restoreGreenCookies: stores the cookies of the pages red visited since the
	 * swap as red cookies, wipes the jar, installs the stored green cookies and records count 1. Does
	 * nothing while the red browser is in front (its onResume runs BrowserActivity's too).
	 */
	public static void restoreCookies(Context context) {
		// The count test makes a second call a no-op, because the first call sets the count to 1
		// below.
		if (hiddenModeOpen || BrowserActivity.getCookieNumber(context) != 2) {
			return;
		}
		switchingCookies = true;
		if (BrowserActivity.instance != null && BrowserActivity.instance.currentTab != null) {
			// Clears the current tab's cache, disk files included, before any cookies move.
			BrowserActivity.instance.currentTab.clearCache(true);
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(RED_COOKIES,
				Context.MODE_PRIVATE).edit();
		Iterator it = redModeUrls.iterator();
		while (it.hasNext()) {
			String url = (String) it.next();
			String cookies = CookieManager.getInstance().getCookie(url);
			if (cookies != null) {
				HashSet set = new HashSet();
				// getCookie returns "a=1; b=2"; splitting on ";" and trimming stores the set
				// {"a=1", "b=2"}.
				for (String single : cookies.split(";")) {
					set.add(single.trim());
				}
				// putStringSet replaces any set already stored for that URL; the two are not
				// merged.
				editor.putStringSet(url, set);
			}
		}
		// Committed before removeAllCookie, so the red cookies are on disk before they leave the
		// jar.
		editor.commit();
		// Emptied so the next red session collects its URLs from scratch.
		redModeUrls.clear();
		CookieManager.getInstance().removeAllCookie();
		Iterator iter = BrowserActivity.getCookieMap(context).entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			// Each key of the stored green map is turned into the URL for setCookie by
			// ClickState.getCookieUrl.
			String cookieUrl = ClickState.getCookieUrl((String) entry.getKey());
			for (Object cookie : (HashSet) entry.getValue()) {
				// setCookie takes one cookie at a time, so each stored "name=value" is set
				// separately.
				CookieManager.getInstance().setCookie(cookieUrl, ((String) cookie).trim());
			}
		}
		Log.d("", "YC :: green cookies restored");
		// Count 1 records that green cookies are in the jar, which is what the guard above and
		// MainActivityRed.onResume test against 2.
		BrowserActivity.saveCookieCount(context, 1);
		AppState.setScreenOffMode(context, 0);
		switchingCookies = false;
	}
}
