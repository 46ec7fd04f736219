/*
 * Positive button of the history delete dialog. It deletes the chosen entry's record from dbHelper
 * by key, then removes the same entry from siteIconAdapter so the list matches the database.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
         private final ListEntry item;
         final HistoryItemLongClickListener owner;

         DeleteConfirmListener(HistoryItemLongClickListener parent, ListEntry listEntry) {
             owner = parent;
             item = listEntry;
         }

         @Override
         public void onClick(DialogInterface dialog, int id) {
             owner.browser.dbHelper.deleteEntry(item.record.key);
             owner.browser.siteIconAdapter.removeEntry(item);
         }
   }
