package com.sm.webbrowser;

import android.content.DialogInterface;

class DeleteBookmarkConfirmListener implements DialogInterface.OnClickListener {

    final BookmarkLongClickListener longClickListener;
    private final ListEntry entry;

    DeleteBookmarkConfirmListener(BookmarkLongClickListener longListener, ListEntry sc) {
        longClickListener = longListener;
        entry = sc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The icon is removed by site id before the entry leaves the grid; entry.site must not be
        // null.
        longClickListener.browser.siteIconAdapter.removeIcon(entry.site.id);
        longClickListener.browser.siteGrid.removeEntry(entry);
    }

}
