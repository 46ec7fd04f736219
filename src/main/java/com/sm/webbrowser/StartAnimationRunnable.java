/*
 * Starts the given animation on the given view when run. This lets a caller post the start to a
 * view or handler queue instead of starting it at once.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationRunnable implements Runnable {
   private final View view;
   private final Animation animation;
   final BrowserActivity browser;

   StartAnimationRunnable(BrowserActivity browserActivity, View viewReference, Animation animationReference) {
      browser = browserActivity;
       view = viewReference;
       animation = animationReference;
   }

  @Override
  public void run() {
        view.startAnimation(animation);
  }
}
