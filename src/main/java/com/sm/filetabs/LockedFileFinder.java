/*
 * Lists media files in the app's folder on external storage. The folder is "/abcd" unless
 * AppState.hiddenFolderEnabled is set. In that case it becomes "/.abcd_" plus the custom name
 * stored in the "wbhLockSetting" preferences. Only direct children whose extension is in
 * MediaExtensions.supportedExtensions are returned, as absolute paths.
 */
package com.sm.filetabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.sm.webbrowser.AppState;
import com.sm.webbrowser.MediaExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class LockedFileFinder {

	private Context context;

	public LockedFileFinder(Context context) {
		this.context = context;
	}

	/**
	 * Takes the text after the last dot and lower-cases it in the default locale, so "/x/Clip.MP4"
	 * gives "mp4". A path with no dot uses the whole path as its extension.
	 */
	private boolean hasSupportedExtension(String absolutePath) {
		String extension = absolutePath.substring(
				absolutePath.lastIndexOf(".") + 1, absolutePath.length());
		if (MediaExtensions.supportedExtensions.contains(extension.toLowerCase(Locale
				.getDefault())))
			return true;
		return false;
	}

	public ArrayList getFileList() {
		ArrayList fileNames = new ArrayList();
		String realFolderName = "";
		if (!AppState.hiddenFolderEnabled) {
			realFolderName = "/abcd";
		} else {
			SharedPreferences wbhLockPrefs = context.getSharedPreferences(
					"wbhLockSetting", Context.MODE_PRIVATE);
			String customFolderName = wbhLockPrefs.getString("wbhfoldername",
					null);
			// If no custom name has been stored, string concatenation yields "/.abcd_null".
			realFolderName = "/.abcd_" + customFolderName;
		}

		File targetDirectory = new File(Environment
				.getExternalStorageDirectory().toString()
				+ realFolderName + "/");

		// A missing folder or a null listing gives an empty list, never null. Subfolders are
		// included only when their name ends in a supported extension.
		if (targetDirectory.isDirectory()) {
			File[] files = targetDirectory.getAbsoluteFile().listFiles();
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					String absolutePath = files[i].getAbsolutePath();
					if (hasSupportedExtension(absolutePath)) {
						fileNames.add(absolutePath);
					}
				}
			}
		}
		return fileNames;
	}
}
