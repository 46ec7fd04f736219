/*
 * Two-phase collapse animation driven by interpolatedTime from 0 to 1. The layout width is written
 * directly each frame, so requestLayout is needed for it to take effect.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Slides the view down in the first half, then hides it and shrinks its width to zero
class SlideShrinkAnimation extends Animation {

    final AppState browser;
    private final View view;
    private final int distance;
    private final int width;

    SlideShrinkAnimation(AppState browserActivity, View view, int distance, int width) {
        browser = browserActivity;
        this.view = view;
        this.distance = distance;
        this.width = width;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime <= 0.5F) {
            // Translation grows linearly to distance at 0.5. For example, distance 100 at time
            // 0.25 gives 50.
            view.setTranslationY(distance * interpolatedTime * 2.0F);
            view.requestLayout();
        } else {
            view.setAlpha(0);
            // Width shrinks linearly from width at 0.5 to 0 at 1.0. For example, width 200 at time
            // 0.75 gives 200 - (int)(200 * 2 * 0.25) = 100.
            view.getLayoutParams().width = width - (int) (width * 2 * (interpolatedTime - 0.5));
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // true tells the framework the view's bounds change during the animation.
        return true;
    }

}
