/*
 * Animation listener that makes the browser's URL bar visible only once the animation it is
 * attached to ends; start and repeat events do nothing.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

class ShowAfterAnimationListener implements Animation.AnimationListener {
      final BrowserActivity browser;

      ShowAfterAnimationListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
          browser.urlBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
}
