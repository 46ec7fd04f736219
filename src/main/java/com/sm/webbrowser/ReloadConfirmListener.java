/*
 * Dialog button handler that opens the stored URL in a new tab through newTab, with true and the
 * code 2. It does this for whatever button id arrives.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class ReloadConfirmListener implements DialogInterface.OnClickListener {
      final BrowserActivity browser;

      private final String url;

      ReloadConfirmListener(BrowserActivity browserActivity, String urlString) {
          browser = browserActivity;
          url = urlString;
      }

      @Override
      public void onClick(DialogInterface dialog, int id) {
          browser.newTab(true, url, 2);
      }
}
