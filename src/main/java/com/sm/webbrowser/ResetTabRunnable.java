package com.sm.webbrowser;

class ResetTabRunnable implements Runnable {
      final BrowserActivity browser;

      ResetTabRunnable(BrowserActivity browserclass) {
          browser = browserclass;
      }

      @Override
      public void run() {
          browser.resetTabState();
          browser.currentTab.loadUrl(StartPage.getUrl(browser.context, 1));
          browser.urlInput.setText("");
      }
}
