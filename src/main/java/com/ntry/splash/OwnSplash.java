/*
 * Shows the app name centred in a text view built in code, then finishes itself after SHOW_MILLIS
 * so the screen beneath shows again.
 */
package com.ntry.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

/** The splash shown over the browser on a normal connected launch: the app name, briefly. */
public class OwnSplash extends Activity {

	static final long SHOW_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setTextSize(28);
		name.setGravity(Gravity.CENTER);
		setContentView(name);
		// The finish is posted to the main looper, so the activity closes itself 1500 ms after
		// onCreate.
		new Handler(Looper.getMainLooper()).postDelayed(this::finish, SHOW_MILLIS);
	}
}
