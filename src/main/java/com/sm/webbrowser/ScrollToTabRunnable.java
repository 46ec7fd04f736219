package com.sm.webbrowser;

class ScrollToTabRunnable implements Runnable {
  final ScrollAfterAnimationListener listener;

  ScrollToTabRunnable(ScrollAfterAnimationListener afterAnimationListener) {
      listener = afterAnimationListener;
  }

  @Override
  public void run() {
   listener.browser.tabScroll.smoothScrollTo(listener.browser.currentTab.getView().getLeft(), 0);
  }
}
