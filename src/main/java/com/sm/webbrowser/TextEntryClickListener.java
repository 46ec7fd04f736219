package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

class TextEntryClickListener implements DialogInterface.OnClickListener {
	private final EditText input;
	final AppState browser;

	TextEntryClickListener(AppState state, EditText field) {
		browser = state;
		input = field;
	}

	public void onClick(DialogInterface dialog, int which) {
		String query = this.input.getText().toString();
		// When there is no current tab, the entered text is discarded and no search runs.
		if (this.browser.currentTab != null) {
			this.browser.currentTab.findInPage(query);
		}

	}
}
