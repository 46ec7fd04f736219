/*
 * Pairs a URL with the ImageView it should fill, so tasks can compare it with the loader's latest
 * URL for that view.
 */
package com.sm.imagecache;

import android.widget.ImageView;

class ImageRequest {

	public String url;
	public ImageView imageView;
	final ImageLoader loader;
	
	public ImageRequest(ImageLoader loader, String url,
			ImageView imageView) {
		super();
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}
}
