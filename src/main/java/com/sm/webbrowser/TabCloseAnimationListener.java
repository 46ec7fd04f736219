package com.sm.webbrowser;

import android.view.animation.Animation;
import android.widget.TextView;

class TabCloseAnimationListener implements Animation.AnimationListener {

    final AppState browser;
    private final boolean animate;
    private final TextView tabView;

    TabCloseAnimationListener(AppState browserActivity, boolean animate, TextView view) {
        browser = browserActivity;
        this.animate = animate;
        tabView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // tabAnimating stays true until RemoveTabViewRunnable2 removes the view.
        browser.tabAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        browser.tabLayout.post(new RemoveTabPostRunnable2(this, tabView));
        // The next close starts only for animated closes with pendingClose set, and the flag is
        // cleared first.
        if (browser.pendingClose && animate) {
            browser.pendingClose = false;
            browser.startNextAnimation();
        }
    }

}
