/*
 * Reacts to a finished download by looking up its row in DownloadManager, using the id from the
 * broadcast extras. A failed status shows the error toast and stops there. A successful one shows
 * the completion toast with the download's title, and then
 * DownloadFolderView.processCompletedDownloads runs. Any exception, such as missing extras, ends
 * in the same error toast.
 */
package com.sm.webbrowser;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.pragmaticapps.hiddenwebbrowser.R;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BrowserActivity browser;

    DownloadCompleteReceiver(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {
            // Decremented on every broadcast, before the download's status is known.
            BrowserActivity.launchCount--;
            Bundle extras = intent.getExtras();
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
            DownloadManager dm = (DownloadManager) browser.context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = dm.query(q);
            // An empty cursor skips both toasts but still reaches processCompletedDownloads.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status != DownloadManager.STATUS_SUCCESSFUL) {
                    browser.showToast(browser.getString(R.string.downloadexception));
                    c.close();
                    return;
                } else {
                    String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    browser.showToast(browser.getString(R.string.downloadComplete) + title);
                }
            }
            c.close();
            DownloadFolderView.processCompletedDownloads(context, dm);
        } catch (Exception ex) {
            browser.showToast(browser.getString(R.string.downloadexception));
            ex.printStackTrace();
        }
    }
}
