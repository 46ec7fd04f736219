package com.sm.webbrowser;

class RateAppRunnable implements Runnable {
      final BrowserActivity browser;

      RateAppRunnable(BrowserActivity browserclass) {
          browser = browserclass;
      }

      @Override
      public void run() {
          AppRater.checkLaunchCount(browser);
      }
}
