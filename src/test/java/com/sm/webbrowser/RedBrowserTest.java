/*
 * Opens the hidden red browser the way the app does, starting from the green one, then drives its
 * URL bar, tabs, site grid, menu, bookmark and history pages, long-press dialogs and face-down
 * watch. openRed leaves the green and red activities and red's controller in static fields that
 * the helpers read, and SettingsTest reuses them. Helpers press the latest alert dialog, fire menu
 * items, fake the WebView hit-test result before a long press, and read the HTML pages red writes
 * to its files directory. The state lives in statics, so every test must call openRed before it
 * uses any helper.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.adnewsites.AddSiteMainActivity;
import com.sm.adnewsites.SiteInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red browser, opened as the app does: PIN stored, PIN typed in the green URL bar. */
@RunWith(RobolectricTestRunner.class)
public class RedBrowserTest {

	/**
	 * Static so SettingsTest can reach the activities through openRed. A new openRed call
	 * overwrites them.
	 */
	static MainActivityGreen green;
	static MainActivityRed red;
	static ActivityController<MainActivityRed> redControl;

	/**
	 * These statics live on across tests in one process, so each test starts with no pending
	 * download flag and no face-down service instance.
	 */
	@Before
	public void reset() {
		AppState.fromDownloads = false;
		FaceDownLockService.instance = null;
	}

	/** Also used by SettingsTest. */
	static MainActivityRed openRed() {
		green = Launch.green();
		// The PIN is stored under the password key first, and the same value goes in as the folder
		// name. Only then does typing it in green's URL bar count as the PIN and start the red
		// activity.
		PreferenceManager.getDefaultSharedPreferences(green).edit()
				.putString(MediaExtensions.passwordKey, "1234").commit();
		BrowserActivity.saveFolderName(green, "1234");
		green.urlInput.setText("1234");
		Intent intent = started(green, MainActivityRed.class);
		// Red is built from the intent that green really fired, so any extras that green adds
		// reach it.
		redControl = Robolectric.buildActivity(MainActivityRed.class, intent).setup();
		red = redControl.get();
		Launch.idle();
		return red;
	}

	/**
	 * Takes intents off the started-activity queue until one names the target class, and drops the
	 * earlier ones. The queue empties without a match, the assert fails, and its message names the
	 * expected class.
	 */
	static Intent started(android.app.Activity from, Class<?> target) {
		Intent intent;
		do {
			intent = shadowOf(from).getNextStartedActivity();
			assertNotNull("not started: " + target.getSimpleName(), intent);
		} while (intent.getComponent() == null
				|| !target.getName().equals(intent.getComponent().getClassName()));
		return intent;
	}

	static String lastUrl() {
		// Reads the shadow's record of the current tab's last loadUrl, not what a real page shows.
		return shadowOf(red.currentTab.getWebView()).getLastLoadedUrl();
	}

	static void press(int button) {
		// Works on the most recent alert dialog only, so each press must follow the step that
		// opened the dialog. The looper then idles, so the button's posted effects run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		Launch.idle();
	}

	static void menu(int id) {
		red.optionsMenu.getMenu().performIdentifierAction(id, 0);
		Launch.idle();
	}

	static void longPress(int type, String extra, String url, String title) {
		// The hit-test result is set on the WebView before onLongPress is called, so the dialog it
		// opens reflects that type and extra.
		shadowOf(red.currentTab.getWebView()).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
		red.onLongPress(url, title);
	}

	static String page(String name) throws Exception {
		// Red writes its bookmark and history pages (Favorite.html, his.html) into its files
		// directory, and this reads them back as text.
		return new String(Files.readAllBytes(new File(red.getFilesDir(), name).toPath()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void opensInRedWithUrlBarTabAndGrid() {
		openRed();
		// Green's saved tabs stay green's: a red start opens one home tab.
		green.newTab(true, "http://green.example/", 2);
		green.saveOpenTabs();
		red = Robolectric.buildActivity(MainActivityRed.class).setup().get();
		assertEquals(0xffcc0000, Launch.urlBarPixel(red));
		assertEquals(View.GONE, red.lockscreenButton.getVisibility());
		assertEquals(View.VISIBLE, red.urlBar.getVisibility());
		assertEquals(1, red.getTabs().size());
		assertEquals(null, red.currentTab.getUrl());
		// Eight tiles appear with no user site stored. gridOpensDeletesUserSiteAndAddsSite stores
		// one and sees nine.
		assertEquals(8, red.siteGrid.getAdapter().getCount());
		assertSame(Boolean.TRUE, AppState.redTheme);
		assertSame(red, AppState.currentActivity);
		// Red's bar is no PIN gate: typing the PIN there starts nothing.
		while (shadowOf(red).getNextStartedActivity() != null);
		red.urlInput.setText("1234");
		assertEquals(null, shadowOf(red).getNextStartedActivity());
	}

	@Test
	public void urlBarLoadsSearchesAndShowsPageUrl() {
		openRed();
		red.urlInput.setText("example.com");
		red.urlInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("http://example.com", lastUrl());
		red.urlInput.setText("red cats");
		red.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertTrue(lastUrl(), lastUrl().endsWith("q=red+cats"));
		// A hardware Enter comes with IME_NULL: the key code, not the action, is Enter.
		red.urlInput.setText("enter.example");
		assertTrue(new UrlEditorActionListener2(red).onEditorAction(red.urlInput, EditorInfo.IME_NULL,
				new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
		assertEquals("http://enter.example", lastUrl());
		// Builds a fake suggestion row. Its url view starts with the suggestion label, so clicking
		// it searches the title text instead of loading a URL.
		LinearLayout row = new LinearLayout(red);
		TextView url = new TextView(red);
		url.setId(R.id.url);
		url.setText(red.getString(R.string.suggestion) + " web");
		TextView title = new TextView(red);
		title.setId(R.id.title);
		title.setText("blue whale");
		row.addView(url);
		row.addView(title);
		red.urlInput.getOnItemClickListener().onItemClick(null, row, 0, 0);
		assertTrue(lastUrl(), lastUrl().endsWith("q=blue+whale"));
		red.currentTab.loadUrl("http://page.example/");
		red.urlInput.setText("typed");
		int reloads = shadowOf(red.currentTab.getWebView()).getReloadInvocations();
		// When focus is lost, the typed text is thrown away and the page URL comes back, shown
		// without its scheme ("page.example/").
		red.urlInput.getOnFocusChangeListener().onFocusChange(red.urlInput, false);
		assertEquals("page.example/", red.urlInput.getText().toString());
		red.urlInput.clearFocus();
		// With the alternate icon set, an ACTION_UP 50 px past the field's right edge lands on the
		// trailing icon. That triggers exactly one reload, counted from the value saved before.
		red.setUrlIconAlt();
		red.urlInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				red.urlInput.getWidth() + 50, 5, 0));
		assertEquals(reloads + 1, shadowOf(red.currentTab.getWebView()).getReloadInvocations());
	}

	@Test
	public void tabsOpenSwitchCloseWithRedAnimationAndReopen() {
		openRed();
		// The new tab becomes current. Clicking a tab's label switches to that tab, and a long
		// click closes it.
		red.findViewById(R.id.action_new_tab).performClick();
		assertEquals(2, red.getTabs().size());
		ClickState first = red.getTabs().get(0);
		ClickState second = red.getTabs().get(1);
		assertSame(second, red.currentTab);
		first.getTabView().performClick();
		assertSame(first, red.currentTab);
		second.loadUrl("http://closed.example/");
		TextView label = second.getTabView();
		label.performLongClick();
		assertEquals(1, red.getTabs().size());
		Animation anim = null;
		// Runs queued tasks one at a time, up to 50, to catch the shrink animation while it is
		// still attached. A full idle could run it to its end first.
		for (int i = 0; i < 50 && !(anim instanceof SlideShrinkAnimation); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			anim = label.getAnimation();
		}
		assertTrue(anim instanceof SlideShrinkAnimation);
		// One simulated second lets the animation end. The label is then removed from the layout
		// and the deletion lock is released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-1, red.tabLayout.indexOfChild(label));
		assertFalse(red.tabDeletionLocked);
		// A long click on the new-tab button reopens the last closed tab at its URL and shows a
		// toast.
		red.findViewById(R.id.action_new_tab).performLongClick();
		assertEquals(2, red.getTabs().size());
		assertEquals("http://closed.example/", lastUrl());
		assertEquals(red.getString(R.string.deleted_tab), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gridOpensDeletesUserSiteAndAddsSite() {
		// The user site is stored before red starts, so the grid loads it: nine tiles, with the
		// user site at position 7.
		SiteInfo site = new SiteInfo();
		site.title = "Mine";
		site.url = "http://mine.example/";
		new SiteStore(RuntimeEnvironment.getApplication()).addSite(site);
		openRed();
		assertEquals(9, red.siteGrid.getAdapter().getCount());
		// A click loads the URL of the matching siteIcons entry, here the first one.
		red.siteGrid.performItemClick(null, 0, 0);
		assertEquals(((ListEntry) BrowserActivity.siteIcons.get(0)).getEntry().url, lastUrl());
		// A long press on position 7 asks to delete the user site, and OK removes it from both the
		// grid and the store.
		red.siteGrid.getOnItemLongClickListener().onItemLongClick(red.siteGrid, null, 7, 0);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(8, red.siteGrid.getAdapter().getCount());
		assertTrue(new SiteStore(red).getAllSites().isEmpty());
		// After the deletion, position 7 is the last tile, and it opens AddSiteMainActivity.
		red.siteGrid.performItemClick(null, 7, 0);
		started(red, AddSiteMainActivity.class);
		AddSiteMainActivity add = Robolectric.buildActivity(AddSiteMainActivity.class).setup().get();
		// Back from the add-site screen restarts red.
		add.onBackPressed();
		started(add, MainActivityRed.class);
	}

	@Test
	public void menuItemsDoTheirJobs() throws Exception {
		openRed();
		menu(R.id.action_new_tab);
		assertEquals(2, red.getTabs().size());
		// Empties the intents the earlier steps started, so the chooser is the next one read.
		while (shadowOf(red).getNextStartedActivity() != null) {
		}
		menu(R.id.menu_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(red).getNextStartedActivity().getAction());
		red.currentTab.loadUrl("http://mark.example/");
		// The bookmark is added first, so the page that menu_bookmarks writes already lists
		// mark.example.
		menu(R.id.menu_add_bookmark);
		menu(R.id.menu_bookmarks);
		assertTrue(lastUrl().endsWith("/Favorite.html"));
		assertTrue(page("Favorite.html").contains("mark.example"));
		menu(R.id.menu_find);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("word");
		press(AlertDialog.BUTTON_POSITIVE);
		// After a find, a back press is used up by the tab, so it returns true.
		assertTrue(red.currentTab.consumeBackPress());
		menu(R.id.menu_history);
		assertTrue(lastUrl().endsWith("/his.html"));
		menu(R.id.menu_settings);
		started(red, SettingsActivityRed.class);
		menu(R.id.menu_download);
		// The download item sets the static fromDownloads flag before it opens the file manager;
		// reset clears it for the next test.
		assertTrue(AppState.fromDownloads);
		started(red, FileManagerDirectory.class);
		menu(R.id.menu_rate);
		assertTrue(shadowOf(red).getNextStartedActivity().getDataString().startsWith("market://details"));
	}

	@Test
	public void bookmarksPageEntriesAndSeparationFromGreen() throws Exception {
		openRed();
		// Green and red bookmark the same way but keep separate lists, and both write
		// Favorite.html. Red's page must not list green's entry, and green later rewrites the file
		// with its own.
		green.currentTab.loadUrl("http://green.example/");
		green.bookmarkCurrentPage();
		red.currentTab.loadUrl("http://mark.example/");
		red.bookmarkCurrentPage();
		red.openBookmarkPage(red.currentTab.getWebView());
		assertFalse(page("Favorite.html").contains("green.example"));
		// A long press on a bookmark entry, with the URL passed as the title, opens a dialog.
		// Neutral renames, positive opens in a new tab, and negative deletes.
		red.onLongPress(null, "http://mark.example/");
		press(AlertDialog.BUTTON_NEUTRAL);
		LinearLayout fields = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		((EditText) fields.getChildAt(0)).setText("Renamed");
		press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(page("Favorite.html").contains("Renamed"));
		red.onLongPress(null, "http://mark.example/");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, red.getTabs().size());
		assertEquals("http://mark.example/", lastUrl());
		// Switches back to the first tab, the one showing the bookmark page, before deleting, so
		// the removal is checked against the page that tab rewrites.
		red.getTabs().get(0).getTabView().performClick();
		red.onLongPress(null, "http://mark.example/");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(page("Favorite.html").contains("mark.example"));
		green.openBookmarkPage(green.currentTab.getWebView());
		assertTrue(page("Favorite.html").contains("green.example"));
	}

	@Test
	public void historyPageEntriesAndSeparationFromGreen() throws Exception {
		openRed();
		// Green's visit is saved through TabLoader, and red's through addToHistory; red's history
		// page must show only its own.
		new TabLoader(green).save("http://greenvisit.example/", "G");
		red.addToHistory("R", "http://redvisit.example/");
		// Red's visit is written in the background, so the page is rebuilt and read again, up to
		// 100 times, 20 ms apart, until the entry appears.
		for (int i = 0; i < 100; i++) {
			red.showHistory();
			if (page("his.html").contains("redvisit")) {
				break;
			}
			Thread.sleep(20);
		}
		assertTrue(page("his.html").contains("redvisit.example"));
		assertFalse(page("his.html").contains("greenvisit.example"));
		red.onLongPress(null, "http://redvisit.example/");
		// On a history entry, neutral opens it in the current tab, positive in a new tab, and
		// negative deletes it and reloads his.html.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("http://redvisit.example/", lastUrl());
		red.showHistory();
		red.onLongPress(null, "http://redvisit.example/");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, red.getTabs().size());
		assertEquals("http://redvisit.example/", lastUrl());
		red.getTabs().get(0).getTabView().performClick();
		red.onLongPress(null, "http://redvisit.example/");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(lastUrl().endsWith("/his.html"));
		assertFalse(page("his.html").contains("redvisit.example"));
	}

	@Test
	public void pageLongPressDialogsAndDataImageDownload() throws Exception {
		openRed();
		red.currentTab.loadUrl("http://page.example/");
		AppState.fromDownloads = true;
		// Created up front as the folder the image save is expected to write into, using the
		// folder name openRed stored.
		File dir = new File(Environment.getExternalStorageDirectory(), ".abcd_1234");
		dir.mkdirs();
		// The count is read before saving, because the saved file is named from it. A count of 3
		// gives hwb_3.png.
		long n = DownloadCounter.getCount(red);
		longPress(WebView.HitTestResult.IMAGE_TYPE, null, "data:image/png;base64,iVBORw0KGgo=", "img");
		press(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(new File(dir, "hwb_" + n + ".png").exists());
		// With a link hit, neutral copies the long-pressed URL. With a null URL, the hit-test
		// extra is used instead.
		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, null, "http://link.example/", "Link");
		press(AlertDialog.BUTTON_NEUTRAL);
		ClipboardManager clip = (ClipboardManager) red.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://link.example/", clip.getPrimaryClip().getItemAt(0).getText().toString());
		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://text.example/", null, "T");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://text.example/", lastUrl());
		longPress(WebView.HitTestResult.IMAGE_TYPE, "http://img.example/a.png", null, "I");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://img.example/a.png", lastUrl());
		// A hit of unknown type falls back to the static pendingDownloadUrl, which negative then
		// loads.
		ClickState.pendingDownloadUrl = "http://dl.example/f.zip";
		longPress(WebView.HitTestResult.UNKNOWN_TYPE, null, null, "U");
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://dl.example/f.zip", lastUrl());
	}

	@Test
	public void faceDownWatchWhileInFrontAndExitFinishesRed() {
		// The option is stored in the "settings" preferences before red starts, so the watch
		// registers a sensor listener on resume and removes it on pause.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)
				.edit().putBoolean("facedownlock", true).commit();
		openRed();
		SensorManager sensors = (SensorManager) red.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(FaceDownLockService.instance));
		redControl.pause();
		assertFalse(shadowOf(sensors).hasListener(FaceDownLockService.instance));
		// With showingHome false, green's back press shows its exit dialog, and its negative
		// button also finishes red.
		ClickState.showingHome = false;
		green.onBackPressed();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(red.isFinishing());
	}
}
