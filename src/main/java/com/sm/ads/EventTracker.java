/*
 * Reports install and open events for the app to a remote tracking endpoint. A lazily created
 * singleton keeps the Context passed to trackLaunch, which EventTask later uses to write
 * preferences. trackLaunch chooses the event by whether the "SMTracking" flag exists, and it sends
 * only while a network is connected. sendEvent starts an EventTask, which calls
 * fetchServerResponse on a background thread and stores the flag after any reply other than "0".
 */
package com.sm.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class EventTracker {
	Context context;
	static EventTracker instance;
	String lastValue = "";

	private EventTracker() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	final String fetchServerResponse(String appId, String appName,
			String eventName) {
		// Stays "0" on every failure path, because it is only reassigned after a successful read.
		// Only the first line of the body is returned, so an empty body yields null.
		String responce = "0";

		try {

			// The app id is the numeric version code and is appended as it is. The app name and
			// event are form-encoded as UTF-8, so a space becomes "+".
			String iURL = "http://www.vendor.example/appevents/index.php?"
					+ "smid=" + appId + "&appname="
					+ URLEncoder.encode(appName, "UTF-8") + "&event="
					+ URLEncoder.encode(eventName, "UTF-8");

			System.out.println(" ads_v2 getVesrionOnServer iURL " + iURL);
			URL adURL = new URL(iURL);

			URLConnection adConnection = adURL.openConnection();
			// The connect timeout is 25 s and the read timeout is 10 s. Either timeout lands in
			// the SocketTimeoutException branch, which returns "0".
			adConnection.setConnectTimeout(25000);
			adConnection.setReadTimeout(10000);

			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					adConnection.getInputStream()))) {

				responce = in.readLine();
				System.out.println("ads_v2 getVesrionOnServer Result" + responce);
			}

		} catch (SocketTimeoutException ste) {
			responce = "0";
			System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
		}

		catch (MalformedURLException e) {
			System.out.println("ads_v2 getVesrionOnServer MalformedURLException");

		} catch (IOException e) {
			System.out.println("ads_v2 getVesrionOnServer IOException");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("ads_v2 getVesrionOnServer Exception");
			e.printStackTrace();
		}
		return responce;
	}

	/**
	 * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state. A
	 * missing service, a null array or an exception all give false.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean value = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm == null)
				return false;

			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info == null)
				return false;
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					value = true;
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	public void trackLaunch(Context context) {
		try {
			// EventTask reads preferences through this field, so the flag can only be written
			// after trackLaunch has run at least once.
			this.context = context;
			SharedPreferences sharedpreferences = context.getSharedPreferences(
					"SMTracking", Context.MODE_PRIVATE);
			String status = sharedpreferences.getString("Value", null);
			// With no stored flag, no event has yet been acknowledged, so INSTALL_V1 is sent. Once
			// EventTask stores the flag, every later launch sends OPEN_V1. Nothing is sent while
			// offline.
			if (status == null && isNetworkConnected(context)) {
				sendEvent("INSTALL_V1", context);
			} else if (status != null && isNetworkConnected(context)) {
				sendEvent("OPEN_V1", context);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void sendEvent(String eventName, Context context) {
		try {
			// The version code is sent as text, so 15256 becomes "15256".
			String appId = "" + AdConstants.appVersionCode;
			String appName = context.getString(R.string.app_name);
			new EventTask(this, appId, appName, eventName).execute(new Void[0]);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
