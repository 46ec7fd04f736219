/*
 * OK button of the text size dialog; its empty body leaves saving to TextSizeChoiceListener2 while
 * AlertDialog dismisses the dialog.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class TextSizeOkListener2 implements DialogInterface.OnClickListener {
	final TextSizeDialogListener owner;

	TextSizeOkListener2(final TextSizeDialogListener owner) {
		this.owner = owner;
	}

	public void onClick(final DialogInterface dialog, final int choice) {
	}
}
