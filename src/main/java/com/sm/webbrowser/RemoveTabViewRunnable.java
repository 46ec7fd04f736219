/*
 * Last step of tab removal. It takes the tab view out of tabLayout, then clears tabDeletionLocked,
 * which RemoveTabAnimationListener set at animation start, so deletions can go ahead again.
 */
package com.sm.webbrowser;

import android.widget.TextView;

class RemoveTabViewRunnable implements Runnable {
      final RemoveTabPostRunnable task;

      private final TextView tabView;
      RemoveTabViewRunnable(RemoveTabPostRunnable removeTabPostRunnable, TextView view) {
          task = removeTabPostRunnable;
          tabView = view;
      }

      @Override
      public void run() {
          System.out.println("Remove Tab 1");
          task.listener.browser.tabLayout.removeView(tabView);
          task.listener.browser.tabDeletionLocked = false;
      }
}
