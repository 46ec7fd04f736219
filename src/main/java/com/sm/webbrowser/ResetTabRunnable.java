/*
 * Resets the tab state, loads StartPage.getUrl with argument 1 into the current tab, and empties
 * the URL field. currentTab must be non-null.
 */
package com.sm.webbrowser;

class ResetTabRunnable implements Runnable {
      final BrowserActivity browser;

      ResetTabRunnable(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void run() {
          browser.resetTabState();
          browser.currentTab.loadUrl(StartPage.getUrl(browser.context, 1));
          browser.urlInput.setText("");
      }
}
