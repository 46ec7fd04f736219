/*
 * Two-phase animation for one view. In the first half it slides vertically toward offsetY; in the
 * second half it turns fully transparent and its layout width shrinks to zero.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class SlideTabAnimation extends Animation {
      private final View target;
      final BrowserActivity browser;

      private final int offsetY;
      private final int startWidth;

      SlideTabAnimation(BrowserActivity browserActivity, View view, int offsetY, int width) {
          browser = browserActivity;
          this.target = view;
          this.offsetY = offsetY;
          this.startWidth = width;
      }

      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
          // With offsetY 200, the translation is 100 at time 0.25 and reaches the full 200 at 0.5.
          if (interpolatedTime <= 0.5f) {
              this.target.setTranslationY(this.offsetY * interpolatedTime * 2.0f);
              this.target.requestLayout();
          } else {
              this.target.setAlpha(0.0f);
              // The width falls linearly from startWidth to 0. For example, with startWidth 300 at
              // time 0.75 it is 300 minus 600 times 0.25, which gives 150.
              this.target.getLayoutParams().width = this.startWidth - ((int) (((double) (this.startWidth * 2)) * (((double) interpolatedTime) - 0.5d)));
              this.target.requestLayout();
          }
      }

      @Override
      public boolean willChangeBounds() {
          return true;
      }
}
