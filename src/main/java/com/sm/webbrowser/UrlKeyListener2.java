/*
 * Hardware-key path for the URL field. Enter hides the keyboard, searches the typed text and
 * refocuses the web view, the same steps the editor-action listener takes.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class UrlKeyListener2 implements View.OnKeyListener {

    final AppState browser;

    UrlKeyListener2(AppState browserActivity) {
        browser = browserActivity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter is handled and consumed with true; every other key returns false and is
        // passed on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                InputMethodManager inputMethodManager = (InputMethodManager) browser
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
                browser.searchTheWeb(browser.urlInput.getText().toString());
                if (browser.currentTab != null) {
                    browser.currentTab.requestWebViewFocus();
                }
                return true;
        }
        return false;
    }

}
