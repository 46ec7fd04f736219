/*
 * Hides the progress bar while keeping its layout space, then switches the URL field's icon
 * through setUrlIconAlt.
 */
package com.sm.webbrowser;

import android.view.View;

class HideAndResetRunnable implements Runnable {
      final BrowserActivity browser;

      HideAndResetRunnable(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void run() {
          browser.progressBar.setVisibility(View.INVISIBLE);
          browser.setUrlIconAlt();
      }
}
