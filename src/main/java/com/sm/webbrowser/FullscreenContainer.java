/*
 * A black frame for a page's fullscreen view; onTouchEvent returns true, which consumes every
 * touch its children leave unhandled, so such touches never reach the views behind it.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a page's fullscreen (video) view on top of the window. It takes every touch, so none
 * reaches the page underneath.
 */
class FullscreenContainer extends FrameLayout {

	FullscreenContainer(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
