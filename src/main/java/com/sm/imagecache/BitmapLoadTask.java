/*
 * Worker-thread job for one ImageRequest: it loads the bitmap from disk or the network, caches it,
 * and posts it to the UI thread. The view-reuse check runs before the load, because the view may
 * already want another URL. It runs again after the load, because the view can be rebound while
 * the download is in progress.
 */
package com.sm.imagecache;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sm.adnewsites.SiteInfo;

class BitmapLoadTask implements Runnable {

	ImageRequest request;
	final ImageLoader loader;
	SiteInfo site;

	BitmapLoadTask(ImageLoader loader, ImageRequest request, SiteInfo site) {
		super();
		this.loader = loader;
		this.request = request;
		this.site =site;
	}

	public void run() {
		if (loader.isImageViewReused(request))
			return;
		Bitmap bmp = loader.loadBitmap(request.url);
		// The bitmap is stored on the SiteInfo even when it is null, so a failed load does not
		// stop later attempts.
		if (site!=null)
		 site.bitmap = bmp;
		// A null result is also cached. MemoryCache then gives null for that URL, which callers
		// treat as a miss.
		loader.memoryCache.putBitmap(request.url, bmp);
		if (loader.isImageViewReused(request))
			return;
		DisplayRunnable dr = new DisplayRunnable(loader, bmp, this.request);
		// The view's context must be an Activity, or this cast throws.
		Activity act = (Activity) request.imageView.getContext();
		act.runOnUiThread(dr);
	}
}
