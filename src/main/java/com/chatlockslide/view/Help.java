/*
 * Shows the help layout as this activity's whole screen; nothing else happens on create.
 */
package com.chatlockslide.view;

import android.app.Activity;
import android.os.Bundle;

import com.pragmaticapps.hiddenwebbrowser.R;

/** The help screen opened from both settings screens: one scrolling help text. */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
