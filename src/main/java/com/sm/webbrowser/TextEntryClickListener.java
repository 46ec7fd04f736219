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
		// When the tab manager is null, the entered text is discarded and no search runs.
		if (this.browser.tabManager != null) {
			this.browser.tabManager.searchTheWeb(query);
		}

	}
}
