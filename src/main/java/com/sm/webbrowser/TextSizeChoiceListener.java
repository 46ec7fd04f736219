/*
 * Stores the tapped text size one-based under "textsize": index 0 stores 1 and index 2 stores 3,
 * undoing the offset TextSizeClickListener subtracts.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	final TextSizeClickListener owner;

	TextSizeChoiceListener(TextSizeClickListener parent) {
		this.owner = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.owner.settings.editor.putInt("textsize", which + 1);
		this.owner.settings.editor.commit();
	}
}
