/*
 * Persists a map from file name to DownloadManager id in the "downloadQueue" preferences, so the
 * queue survives a restart. processCompletedDownloads asks the manager about each id. Entries that
 * succeeded, failed or are no longer known are removed, while pending, running and paused ones
 * stay.
 */
package com.sm.webbrowser;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.Map;

/**
 * The queue of downloads handed to DownloadManager: file name to download id, kept in the
 * preferences "downloadQueue". DialogUtil.downloadFile adds; the completion receivers remove.
 */
public class DownloadFolderView {

	private static SharedPreferences queue(Context context) {
		return context.getSharedPreferences("downloadQueue", Context.MODE_PRIVATE);
	}

	public static void addQueueEntry(Context context, String fileName, long downloadId) {
		// commit writes synchronously, so the entry is stored before downloadFile goes on.
		queue(context).edit().putLong(fileName, downloadId).commit();
	}

	public static void removeQueueEntry(Context context, String fileName) {
		queue(context).edit().remove(fileName).commit();
	}

	/** Drops every entry whose download has ended (done, failed or unknown to the manager). */
	public static void processCompletedDownloads(Context context, DownloadManager manager) {
		Map entries = queue(context).getAll();
		for (Object key : entries.keySet()) {
			Object id = entries.get(key);
			// A value stored as anything other than a long cannot be queried by id, so it is
			// dropped.
			if (!(id instanceof Long)) {
				removeQueueEntry(context, (String) key);
				continue;
			}
			Cursor c = manager.query(new DownloadManager.Query().setFilterById((Long) id));
			// Starts as true, so an id the manager no longer has, which gives an empty cursor, is
			// removed as well.
			boolean ended = true;
			if (c.moveToFirst()) {
				int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
				ended = status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED;
			}
			c.close();
			if (ended)
				removeQueueEntry(context, (String) key);
		}
	}
}
