/*
 * Touch listener that returns false for every event, so the view's own touch handling still runs.
 */
package com.sm.webbrowser;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
      final BrowserActivity browser;

      NoOpTouchListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public boolean onTouch(View v, MotionEvent event) {
          return false;
      }
}
