/*
 * A Handler on the main looper that reads the "src" and "url" strings from a message's data and
 * passes them to the context's onLongPress; the context must implement BrowserController or the
 * cast throws.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives what WebView.requestFocusNodeHref finds under a long press ("url" of the link,
 * "src" of the image) and hands it to the browser's onLongPress.
 */
class LinkClickHandler extends Handler {
	private final Context context;

	LinkClickHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		((BrowserController) context).onLongPress(data.getString("src"), data.getString("url"));
	}
}
