/*
 * Shared static helpers for both browsers: toasts, alert dialogs, a dp-to-pixel conversion,
 * emptying the WebView cache and starting downloads. downloadFile picks the target folder through
 * hiddenFolderInUse, and for the red browser also sets AppState.encryptionEnabled. It then queues
 * the request with DownloadManager and records the returned id in DownloadFolderView under the
 * file name. Last, it raises the pending counter of the browser that started the download. Any
 * exception while preparing or queueing a download ends as a toast, not as a thrown error.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.File;

/**
 * Static helpers of both browsers: messages, dialogs, the WebView cache and downloads.
 */
public class DialogUtil {

	/** Empties the WebView cache, disk files included. */
	public static void clearCache(Activity activity) {
		// A throwaway WebView is enough because WebView's cache is per application, so clearing it
		// through any instance clears it for every WebView of the app; destroying it right away
		// frees the view.
		WebView webView = new WebView(activity);
		webView.clearCache(true);
		webView.destroy();
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 3 dp
		// at density 1.5 gives 4.5 + 0.5 = 5.0, so 5, where a plain cast would give 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** An OK dialog with a title; context must be an Activity. */
	public static void showWarning(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(context.getString(R.string.menu_ok), null).show();
	}

	public static void showDialog(String title, String message, String button, Activity activity) {
		// The one button is the negative one with a null listener, so tapping it only dismisses
		// the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton(button, null).show();
	}

	/**
	 * Whether browser saves into the hidden folder: the red one once its Downloads menu has set
	 * AppState.fromDownloads, the green one while AppState.useHiddenFolder is set.
	 */
	static boolean hiddenFolderInUse(Activity browser) {
		// The red browser's activities extend AppState, so the instanceof test picks the red flag;
		// every other activity reads the green flag.
		return browser instanceof AppState ? AppState.fromDownloads : AppState.useHiddenFolder;
	}

	/**
	 * Hands url to DownloadManager with the tab's user agent, into "/abcd" on external storage, or
	 * into the hidden "/.abcd_<folder name>" (hiddenFolderInUse). The file name is the request
	 * title, which the completion receivers read; the download is queued for them
	 * (DownloadFolderView) and counted as pending. The page's cookies go with the request unless
	 * privateBrowsing is set.
	 */
	public static void downloadFile(Activity activity, String url, String userAgent, String contentDisposition,
			boolean privateBrowsing) {
		try {
			// The MIME type comes only from the URL's extension, so it is null when the URL has
			// none or MimeTypeMap does not know it; guessFileName then relies on
			// contentDisposition and the URL alone.
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					MimeTypeMap.getFileExtensionFromUrl(url));
			String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
			String folder = "/abcd";
			boolean hidden = hiddenFolderInUse(activity);
			// DownloadCompleteReceiver2 scrambles what the red browser saves into the hidden folder.
			if (activity instanceof AppState)
				AppState.encryptionEnabled = hidden;
			if (hidden) {
				// A leading dot marks the folder as hidden by the usual Unix naming convention;
				// the suffix is the name stored under "wbhfoldername" in "wbhLockSetting".
				folder = "/.abcd_" + activity.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE)
						.getString("wbhfoldername", null);
			}
			File directory = new File(Environment.getExternalStorageDirectory() + folder);
			// mkdirs creates any missing parents too; its result is not checked, so an already
			// existing folder goes through the same way.
			directory.mkdirs();

			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.addRequestHeader("User-Agent", userAgent);
			// In private browsing no cookies are attached, so the download runs without the page's
			// session.
			String cookies = privateBrowsing ? null : CookieManager.getInstance().getCookie(url);
			if (cookies != null)
				request.addRequestHeader("Cookie", cookies);
			if (mimeType != null)
				request.setMimeType(mimeType);
			request.setTitle(fileName);
			request.setDescription(url);
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// The saved file's name is the same as the request title, which is how the completion
			// receivers tie a finished download to its file.
			request.setDestinationUri(Uri.fromFile(new File(directory, fileName)));
			DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
			long id = manager.enqueue(request);
			// The queue is keyed by file name, so a later download with the same name replaces the
			// id stored for the earlier one.
			DownloadFolderView.addQueueEntry(activity, fileName, id);
			// Pending downloads are counted per browser: the red one in AppState.pendingDownloads,
			// the green one in BrowserActivity.launchCount.
			if (activity instanceof AppState)
				AppState.pendingDownloads++;
			else
				BrowserActivity.launchCount++;
			showMessage(activity, activity.getString(R.string.downloads_started, fileName));
		} catch (Exception e) {
			// DownloadManager.Request rejects URLs that are not http or https with an
			// IllegalArgumentException; that case, like any other failure here, ends as the toast
			// below.
			e.printStackTrace();
			showMessage(activity, activity.getString(R.string.downloadexception));
		}
	}
}
