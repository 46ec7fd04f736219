/*
 * Tab animation callback. At the start it makes the tab view visible; at the end it schedules a
 * scroll to the current tab 100 ms later, and hides the tab when update is true.
 */
package com.sm.webbrowser;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class ScrollAfterAnimationListener implements Animation.AnimationListener {
    final BrowserActivity browser;


    private final boolean update;
    private final ClickState tab;

    ScrollAfterAnimationListener(BrowserActivity browserActivity, boolean update, ClickState clickState) {
        browser = browserActivity;
        this.update = update;
        tab = clickState;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the looper of the thread running this callback, so the scroll
        // runs on that thread after at least 100 ms.
        new Handler().postDelayed(new ScrollToTabRunnable(this), 100);
        if (update) {
            tab.hideView();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        tab.getTabView().setVisibility(View.VISIBLE);
    }
}
