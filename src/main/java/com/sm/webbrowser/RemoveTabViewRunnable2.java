package com.sm.webbrowser;

import android.widget.TextView;

class RemoveTabViewRunnable2 implements Runnable {


    final RemoveTabPostRunnable2 postRunnable;
    private final TextView tabView;

    RemoveTabViewRunnable2(RemoveTabPostRunnable2 removeTabPostRunnable, TextView view) {
        postRunnable = removeTabPostRunnable;
        tabView = view;
    }

    @Override
    public void run() {
        System.out.println("Remove Tab 1");
        // The view is removed before tabDeletionLocked is cleared, so the flag never drops while
        // the tab is attached.
        postRunnable.animationListener.browser.tabLayout.removeView(tabView);
        postRunnable.animationListener.browser.tabDeletionLocked = false;
    }
}
