/*
 * Smoothly scrolls tabScroll horizontally to the left edge of the current tab's view, with the
 * vertical position held at 0.
 */
package com.sm.webbrowser;

class ScrollToTabRunnable implements Runnable {
  final ScrollAfterAnimationListener listener;

  ScrollToTabRunnable(ScrollAfterAnimationListener afterAnimationListener) {
      listener = afterAnimationListener;
  }

  @Override
  public void run() {
   listener.browser.tabScroll.smoothScrollTo(listener.browser.currentTab.getTabView().getLeft(), 0);
  }
}
