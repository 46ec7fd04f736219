/*
 * Runs AppRater.checkLaunchCount with the activity as context, so a rate dialog that is due can be
 * shown.
 */
package com.sm.webbrowser;

class RateAppRunnable implements Runnable {
      final BrowserActivity browser;

      RateAppRunnable(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void run() {
          AppRater.checkLaunchCount(browser);
      }
}
