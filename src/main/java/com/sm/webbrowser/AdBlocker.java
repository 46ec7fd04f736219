/*
 * Decides whether a URL's host is on a block list shared by every instance. The constructor starts
 * loading that list only when it is empty, so later instances reuse it. It also reads the "AdsRem"
 * switch, which defaults to true and which reloadSettings reads again. isBlocked reduces the URL
 * to a host with extractHost and looks the host up only while the switch is on.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

public class AdBlocker {

	/**
	 * Shared by all instances and synchronized, as the loader thread fills it while pages look up.
	 * Lookup is case-insensitive, so "Example.com" matches "example.com".
	 */
	static SortedMap blockedHosts = Collections.synchronizedSortedMap(new TreeMap(String.CASE_INSENSITIVE_ORDER));
	private SharedPreferences prefs;
	private boolean adsRemoved;

	public AdBlocker(Context context) {
		if (blockedHosts.isEmpty())
			loadBlockList(context);	
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		adsRemoved = prefs.getBoolean("AdsRem", true);
	}

	private static String extractHost(String url) throws URISyntaxException {
		int indexOfSlash = url.indexOf('/', 8);
		if (indexOfSlash != -1)
			url = url.substring(0, indexOfSlash);
		URI uri = new URI(url);
		String domain = uri.getHost();
		if (domain != null) {
			return domain.startsWith("www.") ? domain.substring(4) : domain;
		}
		return url;
	}

	public void reloadSettings() {
		adsRemoved = prefs.getBoolean("AdsRem", true);
	}

	/**
	 * Runs AdListLoader on a new thread and returns at once, so the constructor does not wait for
	 * the list.
	 */
	public void loadBlockList(final Context context) {
		new Thread(new AdListLoader(this, context)).start();
	}

	public boolean isBlocked(String url) {
		boolean isAd = false;
		if (adsRemoved) {
			try {
				String host = extractHost(url);
				// Only an exact host matches, so an entry "example.com" does not block
				// "ads.example.com". A URISyntaxException leaves the result false.
				isAd = blockedHosts.containsKey(host);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		return isAd;
	}

}
