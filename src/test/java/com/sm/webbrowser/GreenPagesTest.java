/*
 * Robolectric tests of page-level features of the green browser. They cover bookmark and history
 * pages that are generated as HTML files in the app's files directory and opened by file URL, and
 * long-press dialogs for links, images and downloads. They also cover the chain of back-button
 * steps, the Tor prompt, native ads and ad blocking, fullscreen video with the sliding URL bar,
 * the sliding menus and per-tab settings. Helpers from GreenBrowserTest are reused through static
 * imports. Some tests poll with Thread.sleep because history writes and block-list loading finish
 * off the main thread.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.NativeAd;
import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.mainscreen.OpenTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static com.sm.webbrowser.GreenBrowserTest.dialog;
import static com.sm.webbrowser.GreenBrowserTest.last;
import static com.sm.webbrowser.GreenBrowserTest.press;
import static com.sm.webbrowser.GreenBrowserTest.visit;
import static com.sm.webbrowser.GreenBrowserTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Green browser jobs (issue 3): pages, long press, menus, back, Tor and ads. */
@RunWith(RobolectricTestRunner.class)
public class GreenPagesTest {

	/**
	 * Runs the options-menu item with the given id as a tap would, then idles so its effects have
	 * run.
	 */
	static void menu(BrowserActivity a, int id) {
		a.optionsMenu.getMenu().performIdentifierAction(id, 0);
		Launch.idle();
	}

	/**
	 * Reads a generated page straight from the files directory, the same file the browser loads by
	 * file URL. It decodes with the platform default charset.
	 */
	static String page(BrowserActivity a, String name) throws Exception {
		return new String(Files.readAllBytes(new File(a.getFilesDir(), name).toPath()));
	}

	/**
	 * Scans every dialog shown during the test for a showing one whose message equals the string
	 * resource. Every showing dialog is cast to AlertDialog, so a showing dialog of another class
	 * throws ClassCastException. Returns null when there is no match, which tests use to assert
	 * that a prompt did not appear.
	 */
	static AlertDialog dialogSaying(Context c, int message) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && c.getString(message).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void bookmarksAreAddedListedSortedEditedAndDeleted() throws Exception {
		MainActivityGreen a = Launch.green();
		// "b" is bookmarked before "a", so finding "a" first on the page proves the list is sorted
		// and not in insertion order.
		for (String host : new String[] {"b.example", "a.example"}) {
			a.searchTheWeb(host);
			visit(a, "http://" + host + "/");
			menu(a, R.id.menu_add_bookmark);
		}
		menu(a, R.id.menu_bookmarks);
		assertEquals("file://" + a.getFilesDir() + "/Favorite.html", last(a));
		String html = page(a, "Favorite.html");
		assertTrue(html.indexOf("a.example") < html.indexOf("b.example"));
		// On the bookmarks page a long press on a link opens a dialog. Negative deletes the
		// bookmark, neutral opens a rename dialog, and positive opens the link.
		a.onLongPress(null, "http://a.example/");
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(page(a, "Favorite.html").contains("a.example"));
		a.onLongPress(null, "http://b.example/");
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		((EditText) ((LinearLayout) shadowOf(dialog()).getView()).getChildAt(0)).setText("Renamed");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(page(a, "Favorite.html").contains("Renamed"));
		a.onLongPress(null, "http://b.example/");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://b.example/", last(a));
	}

	@Test
	public void historyRecordsVisitsAndItsPageDeletes() throws Exception {
		MainActivityGreen a = Launch.green();
		a.searchTheWeb("h.example");
		visit(a, "http://h.example/");
		// History is written asynchronously, so this polls up to 50 times at 50 ms, about 2.5 s,
		// before opening the history page.
		for (int i = 0; i < 50 && new TabLoader(a).getHistory(null, 0).isEmpty(); i++) {
			Thread.sleep(50);
		}
		menu(a, R.id.menu_history);
		assertEquals("file://" + a.getFilesDir() + "/his.html", last(a));
		assertTrue(page(a, "his.html").contains("http://h.example/"));
		// On the history page the long-press dialog's negative button deletes the entry and
		// rewrites his.html.
		a.onLongPress(null, "http://h.example/");
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(page(a, "his.html").contains("http://h.example/"));
	}

	@Test
	public void longPressOnImageLinkAndDownload() {
		MainActivityGreen a = Launch.green();
		a.searchTheWeb("p.example");
		ShadowWebView w = web(a);
		// The image hit-test result is what makes the long-press dialog offer download as its
		// neutral button.
		w.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://p.example/i.png"));
		// The message carries both the image source and the link target. The negative button opens
		// the source, as the next assertion checks, not the link.
		Message m = new LinkClickHandler(a).obtainMessage();
		m.getData().putString("src", "http://p.example/i.png");
		m.getData().putString("url", "http://p.example/big");
		m.sendToTarget();
		Launch.idle();
		assertEquals(a.getString(R.string.menu_download), dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://p.example/i.png", last(a));

		// For a link hit, the neutral button copies the link URL to the clipboard.
		w.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://l.example/"));
		a.onLongPress(null, null);
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://l.example/", cb.getPrimaryClip().getItemAt(0).getText());

		// A started download is held in ClickState.pendingDownloadUrl. The next long press on an
		// unknown hit shows a dialog titled with that URL and clears the pending value to an empty
		// string.
		w.getDownloadListener().onDownloadStart("http://d.example/f.zip", "ua", "", "application/zip", 1);
		w.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		a.onLongPress(null, null);
		assertEquals("http://d.example/f.zip", shadowOf(dialog()).getTitle());
		assertEquals("", ClickState.pendingDownloadUrl);
	}

	@Test
	public void backGoesBackClosesTabLeavesHomeThenAsks() {
		MainActivityGreen a = Launch.green();
		a.searchTheWeb("p.example");
		// While the page can go back, back calls goBack on the WebView instead of closing
		// anything.
		web(a).setCanGoBack(true);
		a.onBackPressed();
		assertEquals(1, web(a).getGoBackInvocations());
		web(a).setCanGoBack(false);
		a.findViewById(R.id.action_new_tab).performClick();
		// After a find, the next back press ends the find state and leaves the tab count at 2. The
		// press after that closes the tab.
		menu(a, R.id.menu_find);
		((EditText) shadowOf(dialog()).getView()).setText("word");
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		a.onBackPressed();
		assertEquals(2, a.getTabs().size());
		a.onBackPressed();
		assertEquals(1, a.getTabs().size());
		assertTrue(ClickState.showingHome);
		// Back with the home grid showing hides the WebView. One more press asks to delete
		// browsing history, and confirming finishes the activity and starts the home launcher.
		a.onBackPressed();
		assertEquals(View.GONE, a.currentTab.getWebView().getVisibility());
		a.onBackPressed();
		press(dialogSaying(a, R.string.deletebrowserhistory), AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void torIsOfferedToInstallOnce() {
		MainActivityGreen a = Launch.green();
		// Without the Tor package installed, the install prompt appears. Declining stores useProxy
		// as false; the default of true in the read proves a false value was written.
		press(dialogSaying(a, R.string.use_tor_prompt_install), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.settings.getBoolean("useProxy", true));
		MainActivityGreen b = Launch.green();
		// A later launch does not offer the install again.
		assertNull(dialogSaying(b, R.string.use_tor_prompt_install));
		android.content.pm.PackageInfo tor = new android.content.pm.PackageInfo();
		tor.packageName = "org.torproject.android";
		// Once the package is installed, a different prompt asks to use it, and accepting sets
		// useProxy to true.
		shadowOf(b.getPackageManager()).installPackage(tor);
		MainActivityGreen c = Launch.green();
		press(dialogSaying(c, R.string.use_tor_prompt), AlertDialog.BUTTON_POSITIVE);
		assertTrue(c.settings.getBoolean("useProxy", false));
	}

	@Test
	public void adsFlagNativeAdAndBlockList() throws Exception {
		ClickState.adBlocker = null; // a static: drop the one an earlier test's app made
		MainActivityGreen a = Launch.green();
		// Seeding the counter at 4 makes the next new-tab click set showInterstitial, which the
		// test first clears to false.
		android.preference.PreferenceManager.getDefaultSharedPreferences(a).edit()
				.putInt("setNativeAdMobAdsCounter", 4).commit();
		BrowserActivity.showInterstitial = false;
		a.findViewById(R.id.action_new_tab).performClick();
		assertTrue(BrowserActivity.showInterstitial);
		// nativeAd is a private field, so it is read by reflection. Delivering content to it makes
		// the activity inflate the native ad layout.
		Field f = BrowserActivity.class.getDeclaredField("nativeAd");
		f.setAccessible(true);
		((NativeAd) f.get(a)).deliverAd("Ad title", "body", "social", "Go", null);
		assertNotNull(a.findViewById(R.id.native_ad_title));
		// The block list loads asynchronously. This polls up to 2.5 s until blockedHosts has
		// entries.
		for (int i = 0; i < 50 && AdBlocker.blockedHosts.isEmpty(); i++) {
			Thread.sleep(50);
		}
		WebView page = a.currentTab.getWebView();
		// A listed host gets a non-null replacement response. A null result for other hosts lets
		// the WebView load them normally.
		assertNotNull(web(a).getWebViewClient().shouldInterceptRequest(page, "http://doubleclick.net/x.js"));
		assertNull(web(a).getWebViewClient().shouldInterceptRequest(page, "http://news.example/"));
		// Turning "AdsRem" off and reapplying preferences to the existing tab stops it from
		// blocking.
		a.settings.edit().putBoolean("AdsRem", false).commit();
		a.currentTab.applyPreferences(a);
		assertNull(web(a).getWebViewClient().shouldInterceptRequest(page, "http://doubleclick.net/x.js"));
	}

	@Test
	public void fullscreenVideoAndSlidingUrlBar() {
		MainActivityGreen a = Launch.green();
		a.searchTheWeb("v.example");
		FrameLayout video = new FrameLayout(a);
		// Showing a custom view wraps it in a FullscreenContainer and hides the page.
		web(a).getWebChromeClient().onShowCustomView(video, () -> video.setTag("hidden"));
		assertTrue(video.getParent() instanceof FullscreenContainer);
		assertEquals(View.GONE, a.currentTab.getWebView().getVisibility());
		web(a).getWebChromeClient().onHideCustomView();
		// Hiding it detaches the container from its own parent and makes the page visible again.
		assertNull(((View) video.getParent()).getParent());
		assertEquals(View.VISIBLE, a.currentTab.getWebView().getVisibility());

		// With "fullscreen" on, an upward drag from y 300 to y 100 hides the URL bar and a
		// downward drag shows it. Idling 2 s lets each slide animation finish before the check.
		a.settings.edit().putBoolean("fullscreen", true).commit();
		a.loadSettings();
		WebView page = a.currentTab.getWebView();
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(a.isUrlBarShown());
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(a.isUrlBarShown());
	}

	@Test
	public void slidingMenusListTabsAndMenuItems() {
		MainActivityGreen a = Launch.green();
		// The options button opens the left menu, which lists the open tabs; there is one at this
		// point.
		a.findViewById(R.id.options).performClick();
		assertTrue(a.slidingMenu.getMenu().isShown());
		assertEquals(1, OpenTabs.instance.getView().getCount());
		a.findViewById(R.id.rightmenu).performClick();
		// The right menu's first child is a ListView of 9 items, and item 0 opens a new tab.
		ListView items = (ListView) ((android.view.ViewGroup) a.slidingMenu.getSecondaryMenu()).getChildAt(0);
		assertEquals(9, items.getCount());
		items.performItemClick(null, 0, 0);
		assertEquals(2, a.getTabs().size());
		menu(a, R.id.menu_settings);
		assertEquals(SettingsActivityGreen.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		menu(a, R.id.menu_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void tabTakesTheSettings() {
		MainActivityGreen a = Launch.green();
		// The preferences are written before the tab exists, so the new tab picks them up when it
		// is created. "textsize" 5 gives a text zoom of 150.
		a.settings.edit().putBoolean("java", false).putInt("textsize", 5).commit();
		a.findViewById(R.id.action_new_tab).performClick();
		assertFalse(a.currentTab.getWebView().getSettings().getJavaScriptEnabled());
		assertEquals(150, a.currentTab.getWebView().getSettings().getTextZoom());
	}
}
