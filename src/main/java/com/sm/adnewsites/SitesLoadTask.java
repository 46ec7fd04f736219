/*
 * Runs off the UI thread to choose between the cached sites file and a fresh download. It then
 * hands the file's text to the fragment on the UI thread.
 */
package com.sm.adnewsites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sm.ads.AdConstants;
import com.sm.webbrowser.MainActivityRed;

import org.json.JSONObject;

import java.io.File;

/**
 * Reads the recommended sites: the copy kept in the files dir is downloaded again only when
 * AdConstants.versionUrl names another version than the one stored with it. Without the network
 * the kept copy is shown.
 */
class SitesLoadTask extends AsyncTask<Void, Void, String> {
	final NewsSitesFragment fragment;
	final Context context;

	SitesLoadTask(NewsSitesFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	protected String doInBackground(Void... params) {
		File cached = new File(context.getFilesDir(), NewsSitesFragment.SITES_FILE);
		SharedPreferences prefs = context.getSharedPreferences("addsites", Context.MODE_PRIVATE);
		// A null answer skips any download and leaves the cached copy as it is.
		String version = MainActivityRed.requestUrl(AdConstants.versionUrl);
		if (version != null) {
			version = version.trim();
			// Downloads when there is no cache or when the stored version differs. On a first run
			// the stored value is null, so it always differs.
			if (!cached.exists() || !version.equals(prefs.getString("version", null))) {
				String json = MainActivityRed.requestUrl(AdConstants.addSitesUrl);
				try {
					// The only check is that a "groups" array parses; a null or malformed answer
					// throws before the cache is overwritten.
					new JSONObject(json).getJSONArray("groups");
					NewsSitesFragment.writeFile(cached, json);
					// The version is saved only after a good answer is written, so a failed
					// download is tried again on the next load.
					prefs.edit().putString("version", version).commit();
				} catch (Exception e) {
					// A missing or malformed answer keeps the copy there is.
					e.printStackTrace();
				}
			}
		}
		// null when nothing has ever been cached.
		return cached.exists() ? NewsSitesFragment.readFile(cached) : null;
	}

	protected void onPostExecute(String json) {
		fragment.showGroups(json);
	}
}
