/*
 * Keeps the static list of default home-grid sites and a files-dir copy of their JSON.
 * loadCachedJson reads that copy, and parseJson turns it into StringBundle items in sites. refresh
 * runs on its own thread and asks the server for a version number; only when that number is higher
 * than the stored one does it download and cache a new list for the next parse. The stored version
 * and the time of the last check live in a private preferences file.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sm.adnewsites.NewsSitesFragment;
import com.sm.ads.AdConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The default sites of the home grid. Their JSON is {"version":n,"sites":[{"title","url","category"}]};
 * refresh() fetches a newer list from the server into a cache that the next start parses.
 */
public class SiteIconLoader {
	/** The parsed sites: StringBundle key = title, value = url, category. */
	public static List sites = new ArrayList();

	/** The local copy in the files dir: NewsSitesFragment.ensureFile starts it from the asset. */
	private static final String CACHE_FILE = "defaulticonjson.txt";
	private static final String PREFS = "hB_udi_t";
	private static final String VERSION_KEY = "IconJsonVersion";

	private final Context context;

	public SiteIconLoader(Activity activity) {
		// Keeps the application context, so the background thread in refresh holds no activity.
		context = activity.getApplicationContext();
	}

	/** Replaces sites with the list in json; text that is not such a list leaves sites as they are. */
	public static void parseJson(String json) {
		// Built separately and swapped in only after every entry has parsed, so a bad entry leaves
		// the old list whole.
		List parsed = new ArrayList();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("sites");
			for (int i = 0; i < array.length(); i++) {
				JSONObject site = array.getJSONObject(i);
				StringBundle item = new StringBundle();
				item.key = site.optString("title");
				// getString throws when url is missing, which rejects the whole list; optString
				// gives an empty title or category instead.
				item.value = site.getString("url");
				item.category = site.optString("category");
				parsed.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		sites.clear();
		sites.addAll(parsed);
	}

	/** The local JSON (the bundled list or the last refreshed one), or "" when there is none. */
	public static String loadCachedJson(Context context) {
		File cache = new File(context.getFilesDir(), CACHE_FILE);
		String json = cache.exists() ? NewsSitesFragment.readFile(cache) : null;
		return json == null ? "" : json;
	}

	/**
	 * In the background: when the server's version is newer than the stored one, downloads the
	 * list and, if it is a valid list, caches it with its version. A finished check is recorded as
	 * "LastSavedTime" (BrowserActivity.getLastSavedTime); a failed one is retried on the next start.
	 */
	public void refresh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
				String answer = MainActivityRed.requestUrl(AdConstants.iconJsonVersionUrl);
				// A null answer returns before LastSavedTime is written, so the check is made
				// again next time.
				if (answer == null) {
					return;
				}
				try {
					// Example: the server says 7 and 5 is stored, so the list is fetched; the
					// server says 5 with 5 stored, so nothing is downloaded but the check time is
					// still saved.
					int version = Integer.parseInt(answer.trim());
					if (version > prefs.getInt(VERSION_KEY, 0)) {
						String json = MainActivityRed.requestUrl(AdConstants.iconJsonUrl);
						if (json == null) {
							return;
						}
						// Parsed only to validate; a JSONException here skips both the file write
						// and the version update.
						new JSONObject(json).getJSONArray("sites");
						NewsSitesFragment.writeFile(new File(context.getFilesDir(), CACHE_FILE), json);
						// Stored after the file is written, so this path never records a version
						// ahead of the cached list.
						prefs.edit().putInt(VERSION_KEY, version).commit();
					}
					// Also reached when no download was needed.
					prefs.edit().putLong("LastSavedTime", System.currentTimeMillis()).commit();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
