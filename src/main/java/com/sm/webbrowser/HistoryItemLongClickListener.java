/*
 * Long-press handler for the history list. It asks for confirmation before deleting an entry:
 * DeleteConfirmListener does the deletion and DeleteCancelListener just closes the dialog.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.pragmaticapps.hiddenwebbrowser.R;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
        final BrowserActivity browser;

        HistoryItemLongClickListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            ListEntry entry = (ListEntry) BrowserActivity.siteIcons.get(position);
            // Positions 0 to 6, and any entry without a record, are never offered for deletion.
            // For example, a long press at position 6 does nothing, while one at position 7 with a
            // record opens the dialog.
            if (entry.record != null && position > 6) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(browser);
                alertDialogBuilder.setMessage(browser.getString(R.string.deleteFileAlertQ))
                                  .setCancelable(false)
                                  .setPositiveButton(browser.getString(R.string.menu_ok), new DeleteConfirmListener(this, entry))
                                  .setNegativeButton(browser.getString(R.string.menu_no), new DeleteCancelListener(this));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
            // Always consumes the long press, even when no dialog is shown, so the item's normal
            // click handling does not also run.
            return true;
        }
}
