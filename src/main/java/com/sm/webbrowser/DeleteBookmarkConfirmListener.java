package com.sm.webbrowser;

import android.content.DialogInterface;

class DeleteBookmarkConfirmListener implements DialogInterface.OnClickListener {

    final BookmarkLongClickListener longClickListener;
    private final ListEntry entry;

    DeleteBookmarkConfirmListener(BookmarkLongClickListener longListener, ListEntry listEntry) {
        longClickListener = longListener;
        entry = listEntry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The site is removed from the store by key before the entry leaves the grid; entry.record
        // must not be null.
        longClickListener.browser.dbHelper.deleteEntry(entry.record.key);
        longClickListener.browser.siteIconAdapter.removeEntry(entry);
    }

}
