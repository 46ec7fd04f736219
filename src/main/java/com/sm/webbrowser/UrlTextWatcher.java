/*
 * Passes the whole text of a browser's URL bar to onHiddenCodeEntered after every edit, unless the
 * browser is an AppState.
 */
package com.sm.webbrowser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the green URL bar's text to onHiddenCodeEntered, which opens hidden mode
 * when the text is the stored code. The red browser is hidden mode already: its bar is not watched.
 */
class UrlTextWatcher implements TextWatcher {
	final BrowserActivity browser;

	UrlTextWatcher(BrowserActivity browserActivity) {
		browser = browserActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Edits in an AppState browser are ignored even if this watcher is attached to it.
		if (!(browser instanceof AppState)) {
			browser.onHiddenCodeEntered(s.toString());
		}
	}
}
