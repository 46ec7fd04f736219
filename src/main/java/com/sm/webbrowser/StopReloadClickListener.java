/*
 * Toggle button that stops the current tab while it is loading and reloads it otherwise.
 * currentTab must be non-null, or the click throws.
 */
package com.sm.webbrowser;

import android.view.View;

class StopReloadClickListener implements View.OnClickListener {
      final BrowserActivity browser;

      StopReloadClickListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public void onClick(View v) {
          if (browser.currentTab.isLoading()) {
              browser.currentTab.stopLoading();
          } else {
              browser.currentTab.reload();
          }
      }
}
