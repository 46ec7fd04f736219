/*
 * Builds the history page on demand and returns its location. getUrl starts from BookmarkHtml's
 * header, appends one block per entry from TabLoader.getHistory, closes the markup and overwrites
 * files/his.html.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The history page: files/his.html lists the visited pages as links, newest first, in the shape of
 * the bookmarks page (BrowserActivity.openBookmarkPage), so a long press on an entry gives the
 * history actions.
 */
public class StartPage {

	/**
	 * Writes his.html from the history of the browser that context is (TabLoader picks the green
	 * or red database) and returns its file:// URL. mode is not used.
	 */
	public static String getUrl(Context context, int mode) {
		StringBuilder html = new StringBuilder(BookmarkHtml.getHeader(context));
		TabLoader history = new TabLoader(context);
		try {
			// The TabLoader is closed in finally, even if reading the history throws.
			for (SiteEntry item : history.getHistory(null, 0)) {
				// Escaping keeps quotes or angle brackets in a URL or title from breaking the
				// markup; String.valueOf turns a null into the text "null".
				String url = TextUtils.htmlEncode(String.valueOf(item.getUrl()));
				String title = TextUtils.htmlEncode(String.valueOf(item.getTitle()));
				html.append("<div class=\"box\"><a href=\"").append(url)
						.append("\" ></a><div class=\"stuff\" >")
						.append("<img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain=")
						.append(url).append("' />")
						.append("<span style=\"font-size:15px; margin-top:1px; margin-left:10px;\">")
						.append(title).append("</span></div></div>");
			}
		} finally {
			history.close();
		}
		html.append("</div></body></html>");
		File page = new File(context.getFilesDir(), "his.html");
		try {
			// false truncates the file, so each call replaces the previous page; on an IOException
			// only the stack trace is printed, and the URL is still returned.
			FileWriter writer = new FileWriter(page, false);
			try {
				writer.write(html.toString());
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The same form as BrowserActivity.onLongPress compares with.
		return "file://" + context.getFilesDir() + "/his.html";
	}
}
