/*
 * Touch listener that never consumes events. Returning false lets the view handle every touch
 * normally.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener2 implements View.OnTouchListener {
	final AppState browser;

	NoOpTouchListener2(AppState state) {
		browser = state;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
