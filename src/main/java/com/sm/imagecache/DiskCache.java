/*
 * Picks a folder for downloaded images: a "Browser" folder on external storage when that is
 * mounted, otherwise the app's cache directory. It maps each URL to a file in that folder.
 */
package com.sm.imagecache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {

	private File cacheDir;

	public DiskCache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "Browser"
					);
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	public File fileFor(String url) {
		// The file name is the URL's hash code, so two URLs with equal hash codes share one file.
		String filename = String.valueOf(url.hashCode());
		return new File(cacheDir, filename);
	}

}
