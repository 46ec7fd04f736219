/*
 * Builds the recommended-sites tab. onCreateView inflates the list and starts SitesLoadTask, which
 * gets the JSON off the UI thread and hands it back to showGroups. showGroups runs parseGroups
 * into an ordered title list and a title-to-sites map, filling the static siteGroups icon map
 * along the way, and sets a fresh SiteExpandableAdapter. The static file helpers read and write
 * UTF-8 text in the files dir and the assets, and they swallow IO errors.
 */
package com.sm.adnewsites;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.pragmaticapps.hiddenwebbrowser.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "Recommended" tab: groups of sites read from AdConstants.addSitesUrl (SitesLoadTask), shown
 * with SiteExpandableAdapter. Picking a site adds it as the manual tab does.
 */
public class NewsSitesFragment extends Fragment {

	/** Group title to group icon (an http URL or a drawable name); SiteExpandableAdapter reads it. */
	public static Map siteGroups = new HashMap();
	/**
	 * Name of the cached sites file in getFilesDir(), shared with SitesLoadTask.
	 */
	static final String SITES_FILE = "addsites.json";

	ExpandableListView listView;
	SiteExpandableAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.news_sites, container, false);
		listView = (ExpandableListView) rootView.findViewById(R.id.addsites_list);
		listView.setOnChildClickListener(new SiteChildClickListener(this));
		// The task gets the application context, and its result goes to showGroups, which itself
		// checks whether the fragment is still attached.
		new SitesLoadTask(this, getActivity().getApplicationContext()).execute();
		return rootView;
	}

	/**
	 * Fills siteGroups, groups (titles in order) and children (title to its List of SiteInfo) from
	 * {"groups":[{"title":..,"icon":..,"sites":[{"title":..,"url":..,"icon":..}]}]}.
	 */
	static void parseGroups(String json, List groups, LinkedHashMap children) throws Exception {
		JSONArray groupArray = new JSONObject(json).getJSONArray("groups");
		for (int g = 0; g < groupArray.length(); g++) {
			JSONObject group = groupArray.getJSONObject(g);
			String title = group.getString("title");
			JSONArray siteArray = group.getJSONArray("sites");
			List sites = new ArrayList();
			for (int s = 0; s < siteArray.length(); s++) {
				JSONObject item = siteArray.getJSONObject(s);
				SiteInfo site = new SiteInfo();
				site.title = item.getString("title");
				site.url = item.getString("url");
				// A site without an icon gets the name "icon", which is read as a drawable name.
				site.icon = item.optString("icon", "icon");
				sites.add(site);
			}
			// siteGroups is static and never cleared here, so titles from earlier loads stay in
			// it. A repeated title overwrites that title's icon.
			siteGroups.put(title, group.optString("icon", "icon"));
			groups.add(title);
			// The LinkedHashMap keeps children in group order. If a title repeats, its site list
			// replaces the earlier one, while groups holds the title twice.
			children.put(title, sites);
		}
	}

	/** Called by SitesLoadTask on the UI thread with the JSON text (null when there is none). */
	void showGroups(String json) {
		// The task may finish after the fragment is detached or before its view exists; in that
		// case the result is dropped.
		if (getActivity() == null || listView == null)
			return;
		List groups = new ArrayList();
		LinkedHashMap children = new LinkedHashMap();
		try {
			// If the JSON is null, the adapter gets empty lists. If parsing fails midway, the
			// adapter gets the groups parsed before the failure.
			if (json != null)
				parseGroups(json, groups, children);
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new SiteExpandableAdapter(getActivity(), groups, children);
		listView.setAdapter(adapter);
	}

	/** Copies the named asset into the files dir unless a copy is already there. */
	public static void ensureFile(String fileName, Context context) {
		File file = new File(context.getFilesDir(), fileName);
		// An existing copy is kept even when the asset differs. An unreadable asset writes an
		// empty file, because readAsset then returns an empty string.
		if (!file.exists())
			writeFile(file, readAsset(context, fileName));
	}

	/** The asset's text, or "" when it cannot be read. */
	public static String readAsset(Context context, String fileName) {
		try {
			return readStream(context.getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String readFile(File file) {
		try {
			return readStream(new FileInputStream(file));
		} catch (IOException e) {
			// Unlike readAsset, a failure here returns null, which SitesLoadTask passes on and
			// showGroups treats as no data.
			return null;
		}
	}

	public static void writeFile(File file, String text) {
		try {
			OutputStream os = new FileOutputStream(file);
			os.write(text.getBytes("UTF-8"));
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Copies in 4096-byte chunks until read returns -1, and closes the stream even on failure.
		// The whole text is decoded as UTF-8 at the end, so a multi-byte character split across
		// two chunks still decodes correctly.
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = is.read(buffer)) != -1)
				bytes.write(buffer, 0, n);
		} finally {
			is.close();
		}
		return bytes.toString("UTF-8");
	}
}
