/*
 * Submits the URL field from the soft keyboard. On a listed IME action or an Enter key event, it
 * hides the keyboard, searches the field's text and focuses the web view, then returns true to
 * consume the action. Any other action returns false, so default handling continues.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class UrlEditorActionListener2 implements TextView.OnEditorActionListener {

    final AppState browser;

    UrlEditorActionListener2(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any listed IME action submits the typed URL; event is null-checked because editor actions
        // can arrive without a key event.
        if (actionId == EditorInfo.IME_ACTION_GO ||

                actionId == EditorInfo.IME_ACTION_DONE ||

                actionId == EditorInfo.IME_ACTION_NEXT ||

                actionId == EditorInfo.IME_ACTION_SEND ||

                actionId == EditorInfo.IME_ACTION_SEARCH ||

                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            InputMethodManager inputMethodManager = (InputMethodManager) browser
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before searching, using the URL field's window token.
            inputMethodManager.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
            browser.searchTheWeb(browser.urlInput.getText().toString());
            // currentTab may be null, so focus is moved only when a tab exists.
            if (browser.currentTab != null) {
                browser.currentTab.requestWebViewFocus();
            }
            return true;
        }
        return false;
    }

}
