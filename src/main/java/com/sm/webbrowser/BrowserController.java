/*
 * Implemented by the browser activity. ClickState casts its activity to this type and calls it
 * from the WebView clients and view listeners.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a tab (ClickState) and its WebView report to the browser activity.
 */
public interface BrowserController {

	void updateProgress(int progress);

	/**
	 * caller marks where the report comes from: ClickState passes 5 when a page starts and 6 when
	 * it finishes.
	 */
	void updateUrl(String url, int caller);

	/**
	 * requestedOrientation is the activity's orientation at the moment fullscreen video begins.
	 */
	void onShowCustomView(View view, int requestedOrientation,
	                      WebChromeClient.CustomViewCallback callback);

	void onHideCustomView();

	View getVideoLoadingView();

	Bitmap getDefaultVideoPoster();

	Activity getActivity();

	boolean isOverlayActive();

	void hideUrlBar();

	void showUrlBar();

	boolean isUrlBarShown();

	void onCreateWindow(boolean userGesture, Message resultMsg);

	void requestFocusNode();

	void selectTab(int id);

	void deleteTab(int id);

	void onLongPress(String src, String url);

	void openBookmarkPage(WebView view);

	/** Records a finished page in the history. */
	void addToHistory(String title, String url);
}
