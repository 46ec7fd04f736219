/*
 * Asks for confirmation before deleting a long-pressed entry of the site grid. The entry comes
 * from the shared BrowserActivity.siteIcons list by its adapter position. For a deletable entry,
 * an alert is built on the AppState context. Its OK button hands the same entry to
 * DeleteBookmarkConfirmListener, and its No button goes to CancelDialogListener2, which cancels
 * the dialog.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.pragmaticapps.hiddenwebbrowser.R;

class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {

    final AppState browser;

    BookmarkLongClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter,
                                   View v, int position, long id) {
        // Positions 0 to 6 and entries without a record are never deletable, yet the long click is
        // still consumed.
        final ListEntry entry = (ListEntry) BrowserActivity.siteIcons.get(position);
        if (entry.record != null && position > 6) {

            AlertDialog.Builder builder = new AlertDialog.Builder(browser);
            // Because the dialog is not cancelable, back presses and outside touches leave it
            // open, so it closes only through OK or No.
            builder.setMessage(browser.getString(R.string.deleteFileAlertQ))
                    .setCancelable(false)
                    .setPositiveButton(browser.getString(R.string.menu_ok),
                            new DeleteBookmarkConfirmListener(this, entry))
                    .setNegativeButton(browser.getString(R.string.menu_no),
                            new CancelDialogListener2(this));
            AlertDialog alert = builder.create();
            alert.show();

        }
        return true;
    }

}
