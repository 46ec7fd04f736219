package com.sm.webbrowser;

import android.view.animation.Animation;
import android.widget.TextView;

class TabCloseAnimationListener implements Animation.AnimationListener {

    final AppState browser;
    private final boolean visible;
    private final TextView tabView;

    TabCloseAnimationListener(AppState browserActivity, boolean visible, TextView view) {
        browser = browserActivity;
        this.visible = visible;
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
        // The activity closes only when the closed tab was the visible one and suppressTabSwitch is
        // set, and the flag is cleared first.
        if (browser.suppressTabSwitch && visible) {
            browser.suppressTabSwitch = false;
            browser.closeActivity();
        }
    }

}
