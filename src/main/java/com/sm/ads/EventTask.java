/*
 * Sends one tracking request off the main thread through EventTracker.fetchServerResponse. Unless
 * the answer is the "0" failure value, it writes "Done" under "Value" in the "SMTracking"
 * preferences. That stored flag is what makes later launches report an open instead of an install.
 */
package com.sm.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

class EventTask extends AsyncTask<Void, Void, Void> {
	final EventTracker tracker;
	private String appId = "";
	private String appName = "";
	private String eventName = "";


	public EventTask(EventTracker tracker, String appId, String appName, String eventName) {
		super();
		this.tracker = tracker;
		this.appId = appId;
		this.appName = appName;
		this.eventName = eventName;
	}

	protected Void doInBackground(Void... params) {
		try {
			String value = tracker.fetchServerResponse(appId, appName, eventName);
			System.out.println("SMEventHandling.getTextFromServer() iURL Response "+ value);
			// "0" is fetchServerResponse's answer when the event did not reach the server.
			if ("0".equals(value))
				return null;
			// This reads the Context that trackLaunch stored on the tracker. If trackLaunch has
			// not run, the catch below swallows the failure and no flag is written.
			SharedPreferences sharedpreferences = tracker.context
					.getSharedPreferences("SMTracking", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sharedpreferences.edit();
			edit.putString("Value", "Done");
			edit.commit();

		} catch (Exception ex) {
		}
		return null;

	}
}
