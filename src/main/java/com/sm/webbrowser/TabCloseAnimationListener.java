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
        // tabDeletionLocked stays true until RemoveTabViewRunnable2 removes the view.
        browser.tabDeletionLocked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        browser.tabLayout.post(new RemoveTabPostRunnable2(this, tabView));
        // The activity closes only for animated closes with suppressTabSwitch set, and the flag is
        // cleared first.
        if (browser.suppressTabSwitch && animate) {
            browser.suppressTabSwitch = false;
            browser.closeActivity();
        }
    }

}
