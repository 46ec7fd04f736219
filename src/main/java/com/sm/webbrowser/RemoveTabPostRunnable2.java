package com.sm.webbrowser;

import android.widget.TextView;

class RemoveTabPostRunnable2 implements Runnable {

    final TabCloseAnimationListener animationListener;
    private final TextView tabView;

    RemoveTabPostRunnable2(TabCloseAnimationListener animationListener, TextView view) {
        this.animationListener = animationListener;
        tabView = view;
    }

    @Override
    public void run() {
        // Hands off to the UI thread, where the tab view is removed and tabDeletionLocked cleared.
        animationListener.browser.activity.runOnUiThread(new RemoveTabViewRunnable2(this, tabView));
    }
}
