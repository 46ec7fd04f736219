/*
 * Deferred animation start that holds a view and an animation and calls startAnimation when run.
 * It must therefore run on the UI thread.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

class StartAnimationRunnable2 implements Runnable {


    final AppState browser;
    private final View view;
    private final Animation animation;

    StartAnimationRunnable2(AppState browserActivity, View view, Animation animation) {
        browser = browserActivity;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
