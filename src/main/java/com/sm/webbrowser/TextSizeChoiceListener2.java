/*
 * Saves a text size pick as soon as an item is tapped, converting the 0-based list index to the
 * 1-based stored value.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class TextSizeChoiceListener2 implements DialogInterface.OnClickListener {
	final TextSizeDialogListener owner;

	TextSizeChoiceListener2(final TextSizeDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int choice) {
		// Example: tapping the third item gives choice 2, stored as textsize 3.
		owner.activity.editor.putInt("textsize", choice + 1);
		owner.activity.editor.commit();
	}
}
