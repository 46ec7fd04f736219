/*
 * Closes the bookmark delete confirmation by cancelling the dialog, so the site entry stays in the
 * grid.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

    final BookmarkLongClickListener longClickListener;

    CancelDialogListener2(BookmarkLongClickListener longListener) {
        longClickListener = longListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
