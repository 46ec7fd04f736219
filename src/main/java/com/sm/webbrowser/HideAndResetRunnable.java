package com.sm.webbrowser;

import android.view.View;

class HideAndResetRunnable implements Runnable {
      final BrowserActivity browser;

      HideAndResetRunnable(BrowserActivity browserclass) {
          browser = browserclass;
      }

      @Override
      public void run() {
          browser.progressBar.setVisibility(View.INVISIBLE);
          browser.setUrlIconAlt();
      }
}
