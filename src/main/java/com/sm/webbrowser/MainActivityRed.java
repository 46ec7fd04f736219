/*
 * The hidden-mode browser activity, built on AppState. It keeps RedCookieStore flags in step with
 * its life: redModeRunning from create to destroy, hiddenModeOpen from resume to pause. Every
 * visited http or https page goes into redModeUrls, so that page's cookies can be stored as red
 * ones at the next swap. It also has two static helpers: one finds the foreground package, the
 * other does a blocking text GET.
 */
package com.sm.webbrowser;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The hidden-mode browser that is started (AppState is its body). It keeps RedCookieStore's
 * redModeRunning and hiddenModeOpen in step with its lifecycle.
 */
public class MainActivityRed extends AppState {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		RedCookieStore.redModeRunning = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Set before BrowserActivity.onResume so that its cookie restore leaves the red jar alone.
		RedCookieStore.hiddenModeOpen = true;
		// Reached without the PIN's swap (e-mail skip, back from green): install the red jar too.
		if (getCookieNumber(this) != 2) {
			restoreGreenCookies(this);
		}
		super.onResume();
		// Set again once BrowserActivity.onResume has returned, so the flag is true when resume
		// ends whatever the base code did.
		RedCookieStore.hiddenModeOpen = true;
	}

	/** Also notes the page's URL: the swap back to green stores its cookies as red ones. */
	@Override
	public void addToHistory(String title, String url) {
		super.addToHistory(title, url);
		// Only URLs starting with "http" are noted, so about:, file: and data: pages are skipped.
		if (url != null && url.startsWith("http")) {
			RedCookieStore.redModeUrls.add(url);
		}
	}

	@Override
	protected void onPause() {
		// Cleared before the base onPause runs, so that code already sees the red browser as out
		// of front.
		RedCookieStore.hiddenModeOpen = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		RedCookieStore.redModeRunning = false;
		super.onDestroy();
	}

	/** The package of the activity in front, or "" when it cannot be told; never null. */
	public static String getForegroundPackage(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Since Android 5.0, getRunningTasks returns only the caller's own tasks, so the
			// answer may name this app; the process list is the fallback when no task is returned.
			List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
			if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
				return tasks.get(0).topActivity.getPackageName();
			}
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo process : processes) {
					// The first foreground process that lists packages wins, and its first package
					// is returned.
					if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& process.pkgList != null && process.pkgList.length > 0) {
						return process.pkgList[0];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** A blocking GET (call it off the main thread): the response body, or null on any failure. */
	public static String requestUrl(String address) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			// Up to 25 s to connect and up to 10 s of waiting for each read.
			connection.setConnectTimeout(25000);
			connection.setReadTimeout(10000);
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				// Every line, the last one included, gets a newline, so a body of "a\nb" comes
				// back as "a\nb\n".
				body.append(line).append('\n');
			}
			in.close();
			return body.toString();
		} catch (Exception e) {
			System.out.println("requestUrl failed " + e);
			return null;
		} finally {
			if (connection != null) {
				// In finally, so the connection is released both on success and when an exception
				// returned null.
				connection.disconnect();
			}
		}
	}
}
