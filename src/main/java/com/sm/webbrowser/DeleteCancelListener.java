/*
 * Negative button of the history delete dialog. Cancelling leaves the history entry and the list
 * as they were.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
          final HistoryItemLongClickListener owner;

          DeleteCancelListener(HistoryItemLongClickListener parent) {
              owner = parent;
          }

          @Override
          public void onClick(DialogInterface dialog, int id) {
              dialog.cancel();
          }
   }
