/*
 * Key listener for the URL field that submits on Enter. It hides the keyboard, passes the field's
 * text to searchTheWeb and moves focus to the web view.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlKeyListener implements View.OnKeyListener {
      final BrowserActivity browser;

      UrlKeyListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
          switch (keyCode) {
              // Every key event with the Enter keycode is handled and consumed here. All other
              // keys return false and reach the field as usual.
              case KeyEvent.KEYCODE_ENTER:
                  InputMethodManager imm = (InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE);
                  imm.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
                  browser.searchTheWeb(browser.urlInput.getText().toString());
                  if (browser.currentTab != null) {
                      browser.currentTab.requestWebViewFocus();
                  }
                  return true;
              default:
                  break;
          }
          return false;
      }
}
