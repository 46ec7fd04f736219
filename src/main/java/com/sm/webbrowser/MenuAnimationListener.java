/*
 * Animation callbacks for a tab view. The view is made visible at the start. At the end, a
 * ScrollTask is posted 100 ms later and, when update is true, the tab is closed.
 */
package com.sm.webbrowser;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {

    final AppState browser;
    private final boolean update;
    private final ClickState tab;

    MenuAnimationListener(AppState browserActivity, boolean update, ClickState tab) {
        browser = browserActivity;
        this.update = update;
        this.tab = tab;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        tab.getTabView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's looper, so this relies on animation
        // callbacks running on the UI thread.
        new Handler().postDelayed(new ScrollTask(this), 100L);
        if (update) {
            tab.close();
        }
    }

}
