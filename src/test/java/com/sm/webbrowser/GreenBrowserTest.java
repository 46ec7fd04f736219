/*
 * Robolectric tests that drive the green browser activity through its launcher flows: the licence
 * prompt, the home grid, URL bar parsing, page loads, tabs, links from other apps and restoring
 * tabs after a restart. The static helpers at the top are also imported by the other test classes
 * in this package, so changing one changes those tests too. Results are read from the shadow of
 * the current tab's WebView. That means whichever tab is current when last() runs decides what it
 * sees. Launch.idle is run after each action so posted main-looper work has finished before the
 * assertions.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.adnewsites.AddSiteMainActivity;
import com.sm.adnewsites.SiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Green browser jobs (issue 3), each run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class GreenBrowserTest {

	/**
	 * The default search prefix. Input not taken as an address is appended form-encoded, so "cats
	 * and dogs" becomes "cats+and+dogs".
	 */
	static final String SEARCH = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";

	/**
	 * Looks up the current tab on each call, so after a tab switch it follows the new tab.
	 */
	static ShadowWebView web(BrowserActivity a) {
		return shadowOf(a.currentTab.getWebView());
	}

	/**
	 * This is the last URL passed to loadUrl on that WebView. It records requests, not pages that
	 * finished loading.
	 */
	static String last(BrowserActivity a) {
		return web(a).getLastLoadedUrl();
	}

	/** Loads url in the current tab with the WebView's page-load callbacks. */
	static void visit(BrowserActivity a, String url) {
		// The shadow is armed before loadUrl so that the following load runs the page-load client
		// callbacks. Those callbacks are what set the shown URL and progress 100 that later
		// assertions read.
		web(a).performSuccessfulPageLoadClientCallbacks();
		a.currentTab.loadUrl(url);
		Launch.idle();
	}

	/**
	 * The most recently created AlertDialog, whether or not it is still showing.
	 * GreenPagesTest.dialogSaying picks a dialog by its message when several may be open.
	 */
	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks the real button so the dialog's own listener runs, then idles so any work that
	 * listener posts has also run.
	 */
	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		Launch.idle();
	}

	/**
	 * Writes straight to SiteStore before any activity exists, so the site is already stored when
	 * the home grid is built.
	 */
	static void addUserSite(String title, String url) {
		SiteInfo s = new SiteInfo();
		s.title = title;
		s.url = url;
		new SiteStore(RuntimeEnvironment.getApplication()).addSite(s);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void launchAsksLicenceOnceThenShowsHomeGrid() {
		// Adding a user site before launch checks that stored sites appear in the grid after the
		// built-in entries.
		addUserSite("Mine", "http://mine.example/");
		MainActivityGreen a = Robolectric.buildActivity(MainActivityGreen.class).setup().get();
		Launch.idle();
		// The licence dialog's title starts with the version text, which is how the test knows it
		// is the licence prompt.
		assertTrue(String.valueOf(shadowOf(Launch.eula(a)).getTitle()).startsWith("Web Browser v"));
		Launch.acceptEula(a);
		assertNull(Launch.eula(a));
		// Comparing against Boolean.FALSE means both true and an unset null value fail.
		assertEquals(Boolean.FALSE, AppState.redTheme);
		assertTrue(a.urlBar.isShown());
		assertEquals(0xff008000, Launch.urlBarPixel(a));
		assertEquals(1, a.tabLayout.getChildCount());
		ListAdapter grid = a.siteGrid.getAdapter();
		// Nine entries: built-in sites at positions 0 to 6, the user site "Mine" at 7, and the
		// "Add" tile last at 8. Each extra user site pushes "Add" one place further.
		assertEquals(9, grid.getCount());
		assertEquals("Mine", ((ListEntry) grid.getItem(7)).title);
		assertEquals("Add", ((ListEntry) grid.getItem(8)).title);
		assertTrue(ClickState.showingHome);
		assertEquals(View.GONE, a.currentTab.getWebView().getVisibility());
		// A second launch in the same test reads the same stored preferences, so the licence is
		// not asked for again.
		MainActivityGreen again = Robolectric.buildActivity(MainActivityGreen.class).setup().get();
		Launch.idle();
		assertNull(Launch.eula(again));
	}

	@Test
	public void cancellingLicenceCloses() {
		MainActivityGreen a = Robolectric.buildActivity(MainActivityGreen.class).setup().get();
		Launch.idle();
		// Pressing the licence's negative button is enough to finish the activity.
		press(Launch.eula(a), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
	}

	@Test
	public void gridOpensSitesDeletesUserSitesAndAdds() {
		addUserSite("One", "http://one.example/");
		addUserSite("Two", "http://two.example/");
		MainActivityGreen a = Launch.green();
		// Position 0 is the first built-in entry, and the URL it loads comes from
		// BrowserActivity.siteIcons.
		a.siteGrid.performItemClick(null, 0, 0);
		assertEquals(((ListEntry) BrowserActivity.siteIcons.get(0)).url, last(a));
		assertEquals(View.VISIBLE, a.currentTab.getWebView().getVisibility());
		// Position 7 holds "One", the first user site added. Confirming the delete leaves only
		// "Two" in the store.
		a.siteGrid.getOnItemLongClickListener().onItemLongClick(a.siteGrid, null, 7, 7);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, new SiteStore(a).getAllSites().size());
		// With "One" gone, "Two" moves up to position 7. The grid is then seven built-in entries,
		// "Two" and "Add" at 8.
		a.siteGrid.performItemClick(null, 7, 7);
		assertEquals("http://two.example/", last(a));
		a.siteGrid.performItemClick(null, 8, 8);
		assertEquals(AddSiteMainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void urlBarFollowsSearchRules() {
		MainActivityGreen a = Launch.green();
		String[][] cases = {{"www.example.com", "http://www.example.com"},
				{"192.168.1.20", "http://192.168.1.20"}, {"example.com/a", "http://example.com/a"},
				{"https://example.com", "https://example.com"}, {"cats and dogs", SEARCH + "cats+and+dogs"},
				{"cats", SEARCH + "cats"}};
		for (String[] c : cases) {
			a.urlInput.setText(c[0]);
			a.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
			assertEquals(c[1], last(a));
		}
		// The listener is built directly to test the Enter-key path. With no KeyEvent and an
		// unspecified action it returns false and loads nothing. An Enter key-down makes it load
		// the text as an address.
		UrlEditorActionListener enter = new UrlEditorActionListener(a);
		a.urlInput.setText("enter.example");
		assertFalse(enter.onEditorAction(a.urlInput, EditorInfo.IME_ACTION_UNSPECIFIED, null));
		assertTrue(enter.onEditorAction(a.urlInput, EditorInfo.IME_ACTION_UNSPECIFIED,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertEquals("http://enter.example", last(a));
		// Search choice 0 with a stored searchurl selects a custom engine. loadSettings re-reads
		// the preferences before searchTheWeb uses them.
		a.settings.edit().putInt("search", 0).putString("searchurl", "http://find.example/?q=").commit();
		a.loadSettings();
		a.searchTheWeb("two words");
		assertEquals("http://find.example/?q=two+words", last(a));
	}

	@Test
	public void stopReloadProgressAndShownUrl() {
		MainActivityGreen a = Launch.green();
		// A dotted host passed to searchTheWeb is loaded as an address, not searched.
		a.searchTheWeb("page.example");
		visit(a, "http://page.example/");
		assertEquals("page.example/", a.urlInput.getText().toString());
		assertEquals(100, a.currentTab.getProgress());
		// After a completed load, the view with id back triggers one reload call on the WebView.
		a.findViewById(R.id.back).performClick();
		assertEquals(1, web(a).getReloadInvocations());
		// A file URL, such as the local history page, is shown as an empty URL bar once updateUrl
		// runs.
		a.currentTab.loadUrl("file:///x/his.html");
		a.updateUrl(a.currentTab.getUrl(), 0);
		assertEquals("", a.urlInput.getText().toString());
	}

	@Test
	public void tabsOpenSwitchCloseAndReopen() {
		MainActivityGreen a = Launch.green();
		ClickState first = a.currentTab;
		// The new tab becomes current and the first tab moves to the background.
		a.findViewById(R.id.action_new_tab).performClick();
		assertEquals(2, a.getTabs().size());
		assertFalse(first.isForegroundTab());
		ClickState second = a.currentTab;
		visit(a, "http://second.example/");
		first.getTabView().performClick();
		assertEquals(first, a.currentTab);
		assertFalse(second.isForegroundTab());
		// A long press on a tab's view closes it and stores that tab's URL under "saveUrl".
		second.getTabView().performLongClick();
		assertEquals(1, a.getTabs().size());
		assertEquals("http://second.example/", a.settings.getString("saveUrl", null));
		// A long press on the new-tab button reopens the saved URL in a new tab, bringing the
		// count back to 2.
		a.findViewById(R.id.action_new_tab).performLongClick();
		assertEquals("http://second.example/", last(a));
		assertEquals(2, a.getTabs().size());
		// clearCurrentTab keeps the tab count and leaves a current tab that is still in the list
		// but has no URL.
		a.clearCurrentTab();
		assertEquals(2, a.getTabs().size());
		assertTrue(a.getTabs().contains(a.currentTab));
		assertNull(a.currentTab.getUrl());
	}

	@Test
	public void closingLastTabFinishes() {
		MainActivityGreen a = Launch.green();
		// Closing the only tab finishes the activity instead of leaving it with no tabs.
		a.currentTab.getTabView().performLongClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pageNewWindowOpensForegroundTab() {
		MainActivityGreen a = Launch.green();
		WebView page = a.currentTab.getWebView();
		// The message carries a WebViewTransport the way WebView hands one to onCreateWindow. The
		// arguments false and true mean not a dialog and started by a user gesture.
		android.os.Message msg = android.os.Message.obtain(new android.os.Handler());
		msg.obj = page.new WebViewTransport();
		web(a).getWebChromeClient().onCreateWindow(page, false, true, msg);
		assertEquals(2, a.getTabs().size());
		// The browser opens a new tab and puts that tab's WebView into the transport, which is
		// what lets the page's new window be shown there.
		assertEquals(a.currentTab.getWebView(), ((WebView.WebViewTransport) msg.obj).getWebView());
	}

	@Test
	public void linkFromAnotherAppOpensOnceAndFileIsRefused() {
		// A VIEW intent with an http link loads in the single tab; no extra tab is opened.
		MainActivityGreen a = Launch.green(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/")));
		assertEquals(1, a.getTabs().size());
		assertEquals("http://link.example/", last(a));
		// A file-scheme link from another app is not loaded, so the only tab keeps a null URL.
		MainActivityGreen b = Launch.green(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/x.html")));
		assertEquals(1, b.getTabs().size());
		assertNull(b.currentTab.getUrl());
	}

	@Test
	public void openTabsComeBackAfterRestart() {
		ActivityController<MainActivityGreen> c = Robolectric.buildActivity(MainActivityGreen.class).setup();
		MainActivityGreen a = c.get();
		Launch.acceptEula(a);
		a.searchTheWeb("kept.example");
		// Pausing is what saves the open tabs, so the next launch restores the searched page.
		c.pause();
		MainActivityGreen b = Launch.green();
		assertEquals("http://kept.example", last(b));
		// With "restoreclosed" off, the next launch starts with an empty tab.
		a.settings.edit().putBoolean("restoreclosed", false).commit();
		assertNull(Launch.green().currentTab.getUrl());
	}
}
