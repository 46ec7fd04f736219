/*
 * Removes a tab view once its exit animation ends. onAnimationStart sets tabDeletionLocked;
 * onAnimationEnd posts RemoveTabPostRunnable to tabLayout, and that chain removes the view and
 * clears the lock.
 */
package com.sm.webbrowser;

import android.view.animation.Animation;
import android.widget.TextView;

class RemoveTabAnimationListener implements Animation.AnimationListener {
    final BrowserActivity browser;

    private final TextView tabView;

    private final boolean closeOnEnd;

    RemoveTabAnimationListener(BrowserActivity browserActivity, boolean _closeOnEnd, TextView _view) {
        browser = browserActivity;
        tabView = _view;
        closeOnEnd = _closeOnEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RemoveTabPostRunnable task = new RemoveTabPostRunnable(this, tabView);
        browser.tabLayout.post(task);
        // Closes the activity only when this removal asked for it and suppressTabSwitch is set.
        // The flag is cleared first, so a repeated end callback does not close the activity twice.
        if (browser.suppressTabSwitch && closeOnEnd) {
            browser.suppressTabSwitch = false;
            browser.closeActivity();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        browser.tabDeletionLocked = true;
    }
}
