/*
 * Holds decoded bitmaps by URL behind soft references, so the garbage collector can reclaim them
 * when memory is short.
 */
package com.sm.imagecache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private Map cache = Collections.synchronizedMap(new HashMap());

	public Bitmap getBitmap(String url) {
		if (!cache.containsKey(url))
			return null;
		// A reference that has been cleared gives null, just like a URL that was never stored, and
		// callers then load again.
		SoftReference reference = (SoftReference) cache.get(url);
		return (Bitmap) reference.get();
	}

	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference(bitmap));
	}
}
