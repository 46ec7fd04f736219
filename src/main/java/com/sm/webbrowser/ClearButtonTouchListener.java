/*
 * Touch handler for the URL field. It first stops any running blink animation, then treats a touch
 * on the right-hand drawable as a button that resets the tab and stops or reloads it.
 */
package com.sm.webbrowser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ClearButtonTouchListener implements View.OnTouchListener {
      final BrowserActivity browser;

      ClearButtonTouchListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View v, MotionEvent event) {
          if (browser.blinkAnimation != null) {
              browser.blinkAnimation.cancel();
              browser.blinkAnimation = null;
              browser.urlInput.clearAnimation();
          }
          // index 2 is the right-hand compound drawable
          if (browser.urlInput.getCompoundDrawables()[2] != null) {
              // The hit area is a strip as wide as currentUrlIcon's intrinsic width, just inside
              // the right padding. For example, width 500, padding 10 and an icon 48 wide give a
              // hit for x greater than 442.
              if (event.getX() > browser.urlInput.getWidth() - browser.urlInput.getPaddingRight() - browser.currentUrlIcon.getIntrinsicWidth()) {
                  // Down and move events on the icon are consumed so the field ignores them. Only
                  // the release runs the action.
                  if (event.getAction() != MotionEvent.ACTION_UP) {
                      return true;
                  }
                  browser.resetTabState();
                  browser.stopOrReload();
                  return true;
              }
          }
          return false;
      }
}
