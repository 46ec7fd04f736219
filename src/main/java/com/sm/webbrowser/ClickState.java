/*
 * Each tab owns one WebView and one strip label. The constructor wires private client and listener
 * classes that keep the tab's loading state. While the tab is in front, they also forward its URL
 * and progress to the BrowserController. One static AdBlocker screens every resource request for
 * all tabs, and static flags such as showingHome and pendingDownloadUrl are shared by all tabs.
 * bringToForeground and sendToBackground mark the current tab, and initializeView and hideView
 * combine that mark with showingHome to choose between the WebView and the home grid.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.ByteArrayInputStream;

/**
 * One tab: its WebView and its label in the tab strip. The WebView's clients report to the
 * activity through BrowserController. A tab started without a URL (or with "about:home") shows
 * home: its WebView stays hidden so the site grid behind it shows.
 */
public class ClickState {

	/**
	 * Any URL that starts with this counts as home.
	 */
	static final String HOME = "about:home";
	/** Text zoom in percent for the stored "textsize" choices 1 to 5. */
	private static final int[] TEXT_ZOOM = {50, 75, 100, 125, 150};
	/** Finger travel in pixels after which a drag slides the URL bar in or out. */
	private static final int SLIDE_DISTANCE = 40;

	/**
	 * Static, so it is one value for all tabs; here only the constructor sets it, each time a tab
	 * is created.
	 */
	public static boolean showingHome = false;
	/**
	 * The URL of the latest download started in any tab.
	 */
	public static String pendingDownloadUrl = "";
	public static boolean itemClicked = false;
	/** One for all tabs; its block list is static and loads once. */
	static AdBlocker adBlocker;

	public Bitmap preview;

	private final Activity activity;
	private final BrowserController controller;
	private final WebView webView;
	private final TextView tabView;
	private final String startUrl;
	private int id;
	/**
	 * 100 means idle; onPageStarted resets it to 0.
	 */
	private int progress = 100;
	private boolean loading = false;
	private boolean foreground = false;
	private boolean finding = false;
	/**
	 * The Y position at ACTION_DOWN, the origin for measuring a drag.
	 */
	private float touchY;

	/**
	 * The boolean is what BrowserActivity passes (always false); it changes nothing here.
	 */
	public ClickState(Activity activity, String url, boolean overlay) {
		this.activity = activity;
		controller = (BrowserController) activity;
		// Created by the first tab and reused by every later one.
		if (adBlocker == null) {
			adBlocker = new AdBlocker(activity);
		}
		webView = new WebView(activity);
		webView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		WebSettings webSettings = webView.getSettings();
		// With multiple windows on, window.open and target=_blank reach
		// TabChromeClient.onCreateWindow instead of loading in place.
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Favorite.html and his.html are files of the app.
		webSettings.setAllowFileAccess(true);
		webView.setWebViewClient(new TabWebViewClient());
		webView.setWebChromeClient(new TabChromeClient());
		webView.setDownloadListener(new TabDownloadListener());
		webView.setOnLongClickListener(new TabLongClickListener());
		webView.setOnTouchListener(new TabTouchListener());

		tabView = new TextView(activity);
		// 8 dp of padding and a 150 dp cap are converted to pixels for this screen; longer titles
		// end in an ellipsis.
		int pad = DialogUtil.dpToPx(activity, 8);
		tabView.setPadding(pad, pad, pad, pad);
		tabView.setSingleLine();
		tabView.setTextColor(Color.WHITE);
		tabView.setEllipsize(TextUtils.TruncateAt.END);
		tabView.setMaxWidth(DialogUtil.dpToPx(activity, 150));
		tabView.setText(activity.getString(R.string.menu_new_tab));
		tabView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tabView.setOnClickListener(new LabelClickListener());
		tabView.setOnLongClickListener(new LabelLongClickListener());

		// Applied before any load, so the first page already gets the JavaScript, cookie and zoom
		// settings.
		applyPreferences(activity);
		// A null URL, or one starting with HOME, loads nothing and hides the WebView; getStartUrl
		// then returns HOME.
		if (url == null || url.startsWith(HOME)) {
			startUrl = HOME;
			showingHome = true;
			webView.setVisibility(View.GONE);
		} else {
			startUrl = url;
			showingHome = false;
			loadUrl(url);
		}
	}

	/**
	 * Scheme and host of a URL, the form CookieManager stores cookies under. A bare host gets
	 * "http://"; text without a host is returned as it is.
	 */
	public static String getCookieUrl(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
		if (uri.getHost() == null) {
			return url;
		}
		return uri.getScheme() + "://" + uri.getHost();
	}

	public WebView getWebView() {
		return webView;
	}

	public TextView getTabView() {
		return tabView;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getStartUrl() {
		return startUrl;
	}

	public String getUrl() {
		// Null until the WebView has loaded something, as with a home tab.
		return webView.getUrl();
	}

	public String getTitle() {
		return webView.getTitle();
	}

	public int getProgress() {
		return progress;
	}

	public boolean isLoading() {
		return loading;
	}

	public String getUserAgent() {
		return webView.getSettings().getUserAgentString();
	}

	public void loadUrl(String url) {
		// A new load ends find mode, so back is no longer spent on clearing highlights.
		finding = false;
		webView.loadUrl(url);
	}

	public void stopLoading() {
		webView.stopLoading();
		// Marked idle at once instead of waiting for onPageFinished.
		loading = false;
		progress = 100;
	}

	public void reload() {
		webView.reload();
	}

	public void goBack() {
		webView.goBack();
	}

	public void goForward() {
		webView.goForward();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public boolean canGoForward() {
		return webView.canGoForward();
	}

	public void findInPage(String text) {
		finding = true;
		// Matches are highlighted asynchronously; setting finding makes the next back press clear
		// them.
		webView.findAllAsync(text);
	}

	/**
	 * Back first clears the highlights of a find in page.
	 */
	public boolean consumeBackPress() {
		// true means this back press was used up clearing the find; false lets it go on.
		if (finding) {
			finding = false;
			webView.clearMatches();
			return true;
		}
		return false;
	}

	public void bringToForeground() {
		foreground = true;
		// Bold at full opacity marks the current tab; background labels use 0.6 alpha.
		tabView.setTypeface(null, Typeface.BOLD);
		tabView.setAlpha(1f);
	}

	public void sendToBackground() {
		foreground = false;
		tabView.setTypeface(null, Typeface.NORMAL);
		tabView.setAlpha(0.6f);
	}

	public boolean isForegroundTab() {
		return foreground;
	}

	public void requestWebViewFocus() {
		// A hidden home WebView is not given focus.
		if (webView.getVisibility() == View.VISIBLE) {
			webView.requestFocus();
		}
	}

	/**
	 * Readies the WebView of a tab becoming current: shown for a page, hidden while home shows.
	 */
	public void initializeView() {
		// Reads the static showingHome, so the outcome depends on the last tab created, not on
		// this tab's own start URL.
		webView.setVisibility(showingHome ? View.GONE : View.VISIBLE);
	}

	/**
	 * Hides the WebView of the current tab while home shows, so the site grid is seen.
	 */
	public void hideView() {
		// Only the foreground tab hides its WebView; background tabs are left as they are.
		if (showingHome && foreground) {
			webView.setVisibility(View.GONE);
		}
	}

	/**
	 * The name the red browser's tab animation uses for hideView.
	 */
	public void close() {
		hideView();
	}

	public void setVisibility(int visibility) {
		webView.setVisibility(visibility);
	}

	public void onPause() {
		webView.onPause();
	}

	public void onResume() {
		webView.onResume();
	}

	public void pauseTimers() {
		webView.pauseTimers();
	}

	public void resumeTimers() {
		webView.resumeTimers();
	}

	public void destroy() {
		webView.stopLoading();
		// Detached from its parent first, so the layout no longer holds the view once it is
		// destroyed.
		if (webView.getParent() != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.destroy();
	}

	public void clearCache(boolean includeDiskFiles) {
		webView.clearCache(includeDiskFiles);
	}

	/**
	 * Forgets what this tab visited: its history, cache and the stored form data.
	 */
	public void clearData(Context context) {
		webView.clearHistory();
		webView.clearCache(true);
		webView.clearFormData();
		// WebViewDatabase is app-wide, so this clears stored form data for every tab.
		WebViewDatabase.getInstance(context).clearFormData();
	}

	/**
	 * Applies the "settings" preferences that the settings screens write: "java" (JavaScript),
	 * "cookies", "textsize" (1 to 5, default 3 = 100%) and "enableflash" (plugins exist only
	 * below JELLY_BEAN_MR2), and re-reads "AdsRem" for the ad blocker.
	 */
	public void applyPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(prefs.getBoolean("java", true));
		// CookieManager is shared by the whole process, so this setting reaches every tab.
		CookieManager.getInstance().setAcceptCookie(prefs.getBoolean("cookies", true));
		// Clamped to 1 to 5. A stored 0 gives 50%, 9 gives 150%, and the default 3 gives
		// TEXT_ZOOM[2], which is 100%.
		int size = Math.max(1, Math.min(TEXT_ZOOM.length, prefs.getInt("textsize", 3)));
		webSettings.setTextZoom(TEXT_ZOOM[size - 1]);
		int flash = prefs.getInt("enableflash", 0);
		// 1 gives ON, 2 gives ON_DEMAND, and anything else gives OFF. From JELLY_BEAN_MR2 on, the
		// call is skipped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webSettings.setPluginState(flash == 1 ? WebSettings.PluginState.ON
					: flash == 2 ? WebSettings.PluginState.ON_DEMAND : WebSettings.PluginState.OFF);
		}
		// The blocker is shared, so this reload affects all tabs.
		adBlocker.reloadSettings();
	}

	private class TabWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loading = true;
			progress = 0;
			// Only the foreground tab reports, so a background load never moves the URL bar or the
			// progress.
			if (foreground) {
				controller.updateUrl(url, 5);
				controller.updateProgress(progress);
			}
		}

		/**
		 * Records the visit in history and, in the green browser, the URL whose cookies the
		 * hidden-mode switch stores.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			progress = 100;
			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) {
				tabView.setText(title);
			}
			// Runs for background tabs too; a page without a title is recorded under its URL.
			controller.addToHistory(TextUtils.isEmpty(title) ? url : title, url);
			// "http" also matches "https". Only pages shown in a browser that is not AppState add
			// to greenModeUrls.
			if (url != null && url.startsWith("http") && !(activity instanceof AppState)) {
				BrowserActivity.greenModeUrls.add(url);
			}
			if (foreground) {
				controller.updateUrl(url, 6);
				controller.updateProgress(progress);
			}
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// A blocked request gets an empty text/plain body instead of reaching the network.
			// This callback runs off the UI thread.
			if (adBlocker.isBlocked(url)) {
				return new WebResourceResponse("text/plain", "utf-8",
						new ByteArrayInputStream(new byte[0]));
			}
			return super.shouldInterceptRequest(view, url);
		}
	}

	private class TabChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Stored for every tab, but only the foreground tab reports it.
			progress = newProgress;
			if (foreground) {
				controller.updateProgress(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (!TextUtils.isEmpty(title)) {
				tabView.setText(title);
			}
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
		                              Message resultMsg) {
			controller.onCreateWindow(isUserGesture, resultMsg);
			// true tells the WebView that the controller will supply the new window through
			// resultMsg.
			return true;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Passes the orientation the activity had before the video went fullscreen.
			controller.onShowCustomView(view, activity.getRequestedOrientation(), callback);
		}

		@Override
		public void onHideCustomView() {
			controller.onHideCustomView();
		}

		@Override
		public View getVideoLoadingProgressView() {
			return controller.getVideoLoadingView();
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			return controller.getDefaultVideoPoster();
		}
	}

	private class TabDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
		                            String mimetype, long contentLength) {
			// The URL is stored in the static field before the download dialog starts.
			pendingDownloadUrl = url;
			DialogUtil.downloadFile(activity, url, userAgent, contentDisposition, false);
		}
	}

	private class TabLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			controller.requestFocusNode();
			// true consumes the long press, so the WebView's own long-press action does not run.
			return true;
		}
	}

	/**
	 * Dragging the page up slides the URL bar out, dragging it down slides it back (the
	 * controller does so only in fullscreen).
	 */
	private class TabTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// Example: down at y=300, then a move to 250 gives -50, past -40, and hides the
				// bar; a move to 350 gives +50 and shows it; moves within 40 do nothing. The
				// origin is not reset, so each further move past the line repeats the call.
				float moved = event.getY() - touchY;
				if (moved < -SLIDE_DISTANCE) {
					controller.hideUrlBar();
				} else if (moved > SLIDE_DISTANCE) {
					controller.showUrlBar();
				}
			}
			// false leaves the touch to the WebView, so the page still scrolls.
			return false;
		}
	}

	private class LabelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Reads the id at click time, so an id set with setId after construction is the one
			// used.
			controller.selectTab(id);
		}
	}

	private class LabelLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View v) {
			// A long press on the label closes the tab; returning true stops a click from
			// following.
			controller.deleteTab(id);
			return true;
		}
	}
}
