/*
 * Submits the URL field from the soft keyboard: it hides the keyboard, sends the field's text to
 * searchTheWeb and moves focus to the web view.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class UrlEditorActionListener implements TextView.OnEditorActionListener {
   final BrowserActivity browser;

   UrlEditorActionListener(BrowserActivity browserActivity) {
      browser = browserActivity;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Accepted triggers are the Go, Done, Next, Send and Search actions, or a hardware Enter key
      // event. Anything else returns false, so the default editor handling continues.
      if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
         return false;
      }
      InputMethodManager imm = (InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
      browser.searchTheWeb(browser.urlInput.getText().toString());
      if (browser.currentTab != null) {
         browser.currentTab.requestWebViewFocus();
      }
      // Returning true consumes the action, so the editor does not also run its default behaviour,
      // such as moving focus on Next.
      return true;
   }
}
