/*
 * Loads web images into ImageViews through three layers: a memory cache of soft references, files
 * on disk, and an HTTP download. displayImage records the newest URL for each view and either
 * shows a cached bitmap at once or queues a BitmapLoadTask on a five-thread pool. BitmapLoadTask
 * and DisplayRunnable call isImageViewReused against that record, so a result that arrives for a
 * view now bound to another URL is dropped.
 */
package com.sm.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.adnewsites.SiteInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	DiskCache diskCache;
	/**
	 * Maps each view to the URL it should show last. Weak keys let a view that is no longer in use
	 * drop out of the map.
	 */
	private Map viewUrls = Collections.synchronizedMap(new WeakHashMap());
	ExecutorService executor;
	int placeholderId = R.drawable.icon;

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * Reads the image size first, then halves it while both halves stay at least 70 pixels. For
	 * example, 300x200 becomes 150x100 with scale 2; the next halving would give 75x50, and 50 is
	 * below 70, so it stops. A missing file makes the stream throw, and the method returns null.
	 */
	private Bitmap decodeSampledFile(File f) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (FileInputStream bounds = new FileInputStream(f)) {
				BitmapFactory.decodeStream(bounds, null, options);
			}

			int scale = 1;
			int width = options.outWidth;
			int height = options.outHeight;
			while (true) {
				if (width / 2 < 70 || height / 2 < 70)
					break;
				width /= 2;
				height /= 2;
				scale *= 2;
			}

			BitmapFactory.Options optionsCahcedBitmap = new BitmapFactory.Options();
			optionsCahcedBitmap.inSampleSize = scale;

			try (FileInputStream sampled = new FileInputStream(f)) {
				bmp = BitmapFactory.decodeStream(sampled, null, optionsCahcedBitmap);
			}
		} catch (IOException e) {
		}
		return bmp;
	}

	/**
	 * Tries the disk copy first. On a miss it downloads into the same cache file and decodes from
	 * that file, so the next load finds it on disk.
	 */
	Bitmap loadBitmap(String url) {
		File f = diskCache.fileFor(url);
		//could be cached on disk ? 
		Bitmap bitmap = decodeSampledFile(f);
		if (bitmap != null)
			return bitmap;

		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(f)) {
				StreamUtils.copyStream(is, os);
			}
			bitmap = decodeSampledFile(f);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	private void queueImage(String url, ImageView imageView, SiteInfo site) {
		ImageRequest request = new ImageRequest(this, url, imageView);
		executor.submit(new BitmapLoadTask(this, request, site));
	}

	public void displayImage(String url, int placeholder, ImageView imageView, SiteInfo site) {
		// The placeholder is stored on the loader, so it is shared by every view this loader
		// serves.
		placeholderId = placeholder;
		// The mapping is recorded before the cache lookup, so any task still running for this
		// view's previous URL will see the view as reused and skip it.
		viewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.getBitmap(url);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			queueImage(url, imageView, site);
			imageView.setImageResource(placeholder);
		}
	}

	boolean isImageViewReused(ImageRequest imageRequest) {
		String tag = (String) viewUrls.get(imageRequest.imageView);
		// A view counts as reused when it has no recorded URL or its recorded URL differs from the
		// request's URL.
		if (tag == null || !tag.equals(imageRequest.url))
			return true;
		else
			return false;
	}
}
