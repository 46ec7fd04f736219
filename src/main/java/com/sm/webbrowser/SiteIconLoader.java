package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sm.ads.AdConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
		context = activity.getApplicationContext();
	}

	/** Replaces sites with the list in json; text that is not such a list leaves sites as they are. */
	public static void parseJson(String json) {
		List parsed = new ArrayList();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("sites");
			for (int i = 0; i < array.length(); i++) {
				JSONObject site = array.getJSONObject(i);
				StringBundle item = new StringBundle();
				item.key = site.optString("title");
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
		if (!cache.exists()) {
			return "";
		}
		try {
			return new String(readAll(new FileInputStream(cache)), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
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
				try {
					int version = Integer.parseInt(get(AdConstants.iconJsonVersionUrl).trim());
					if (version > prefs.getInt(VERSION_KEY, 0)) {
						String json = get(AdConstants.iconJsonUrl);
						new JSONObject(json).getJSONArray("sites");
						FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), CACHE_FILE));
						try {
							out.write(json.getBytes("UTF-8"));
						} finally {
							out.close();
						}
						prefs.edit().putInt(VERSION_KEY, version).commit();
					}
					prefs.edit().putLong("LastSavedTime", System.currentTimeMillis()).commit();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private static String get(String address) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
			}
			return new String(readAll(connection.getInputStream()), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
