/*
 * Returns a fixed HTML prefix with inline CSS, to which the list-page builders append their boxes.
 * Only the app name varies, and it is HTML-escaped.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.text.TextUtils;

import com.pragmaticapps.hiddenwebbrowser.R;

/**
 * The head of the generated list pages (Favorite.html, his.html): each entry is a ".box" whose
 * empty link covers the whole box, with the icon and title in ".stuff". The caller closes the
 * div, body and html.
 */
public class BookmarkHtml {

	public static String getHeader(Context context) {
		// The viewport tag makes the WebView lay out the page at device width instead of a wide
		// desktop width.
		return "<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + TextUtils.htmlEncode(context.getString(R.string.app_name)) + "</title>"
				+ "<style>"
				+ "body{margin:0;padding:4px;background:#f2f2f2;font-family:sans-serif;}"
				+ ".box{position:relative;margin:4px 2px;padding:10px;background:#fff;"
				+ "border-radius:4px;box-shadow:0 1px 2px #999;}"
				+ ".box a{position:absolute;top:0;left:0;width:100%;height:100%;z-index:1;}"
				+ ".stuff{display:flex;align-items:center;overflow:hidden;white-space:nowrap;"
				+ "text-overflow:ellipsis;color:#222;}"
				+ "</style></head><body><div>";
	}
}
