/*
 * Animation callback that sets the URL bar to INVISIBLE once the animation ends. INVISIBLE keeps
 * the bar's layout space, unlike GONE. The start and repeat callbacks do nothing.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
      final BrowserActivity browser;

      HideAfterAnimationListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
          browser.urlBar.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
}
