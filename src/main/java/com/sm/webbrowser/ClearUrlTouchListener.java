/*
 * Turns a touch on the right-hand drawable of the URL field into a clear action. While the touch
 * is over the icon, the event is consumed. When the finger lifts, the tab state is reset and
 * stopOrReload is called.
 */
package com.sm.webbrowser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ClearUrlTouchListener implements View.OnTouchListener {

    final AppState browser;

    ClearUrlTouchListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the right
        // drawable.
        final int DRAWABLE_RIGHT = 2;

        // The hit zone is the icon's intrinsic width, measured leftwards from the right padding.
        // For example, width 500, padding 10 and icon 40 give a hit for x > 450.
        if (browser.urlInput.getCompoundDrawables()[DRAWABLE_RIGHT] != null &&
                event.getX() > (browser.urlInput.getWidth() - browser.urlInput.getPaddingRight() - browser.currentUrlIcon.getIntrinsicWidth())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                browser.resetTabState();
                browser.stopOrReload();
            }
            return true;
        }
        return false;
    }

}
