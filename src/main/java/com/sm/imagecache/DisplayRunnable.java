/*
 * Sets a loaded bitmap, or the loader's placeholder, on the request's view. It runs on the UI
 * thread.
 */
package com.sm.imagecache;

import android.graphics.Bitmap;

class DisplayRunnable implements Runnable {

	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageRequest request;

	public DisplayRunnable(ImageLoader imgLoader, Bitmap bmp, ImageRequest req) {
		imageLoader = imgLoader;
		bitmap = bmp;
		request = req;
	}

	public void run() {
		// The last reuse check: it is made on the UI thread just before the view is changed.
		if (imageLoader.isImageViewReused(request))
			return;

		if (bitmap != null)
			request.imageView.setImageBitmap(bitmap);
		else
			request.imageView.setImageResource(imageLoader.placeholderId);
	}
}
