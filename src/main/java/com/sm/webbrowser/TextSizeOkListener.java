/*
 * OK-button handler for the text size dialog. It does nothing because each choice is already saved
 * when tapped.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class TextSizeOkListener implements DialogInterface.OnClickListener {
	final TextSizeClickListener owner;

	TextSizeOkListener(TextSizeClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
