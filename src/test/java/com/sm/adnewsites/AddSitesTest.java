/*
 * Drives the add-site screen under Robolectric, opened from a green or red browser. Helpers open
 * the screen through the grid's last cell, fill in and submit its form, swipe its pager, and check
 * the dialog it shows. The tests then check that an added site reaches the SiteStore, the shared
 * siteIcons grid and the current tab. Recommended sites come from a ReplacementServer. Before each
 * test the server addresses point at a local port where nothing is meant to answer, so only tests
 * that start a server get a list.
 */
package com.sm.adnewsites;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.imagecache.DiskCache;
import com.sm.stubserver.ReplacementServer;
import com.sm.webbrowser.BrowserActivity;
import com.sm.webbrowser.Launch;
import com.sm.webbrowser.ListEntry;
import com.sm.webbrowser.MainActivityGreen;
import com.sm.webbrowser.MainActivityRed;
import com.sm.webbrowser.MediaExtensions;
import com.sm.webbrowser.SiteStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The add-site screen, opened from the grid's "Add" tile. */
@RunWith(RobolectricTestRunner.class)
public class AddSitesTest {

	@Before
	public void noServer() {
		ReplacementServer.pointAdConstantsAt("http://127.0.0.1:1");
	}

	/**
	 * Skips any other activities the browser started earlier, and the assertion fails once the
	 * started queue runs dry without a match. The matching intent is used to build and set up an
	 * activity of the requested type.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent;
		do {
			intent = shadowOf(from).getNextStartedActivity();
			assertNotNull(intent);
		} while (!type.getName().equals(intent.getComponent().getClassName()));
		T started = Robolectric.buildActivity(type, intent).setup().get();
		Launch.idle();
		return started;
	}

	static GridView grid(Activity browser) {
		return (GridView) browser.findViewById(R.id.siteicons);
	}

	static AddSiteMainActivity openAdd(Activity browser) {
		// The Add tile is the grid's last cell, at position count - 1; that number is passed as
		// both the position and the id.
		int last = grid(browser).getAdapter().getCount() - 1;
		grid(browser).performItemClick(null, last, last);
		return next(browser, AddSiteMainActivity.class);
	}

	/**
	 * A down, a move and an up at y = 100, 10 ms apart, going from fromX to toX. Going from 100 to
	 * 400 drags to the right, which the pager takes as a swipe back to the previous page.
	 */
	static void swipe(View view, float fromX, float toX) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	static void submit(AddSiteMainActivity add, String title, String url) {
		((EditText) add.findViewById(R.id.titletext)).setText(title);
		((EditText) add.findViewById(R.id.urltext)).setText(url);
		add.findViewById(R.id.btnLogin).performClick();
		Launch.idle();
	}

	/** How many of this process's open file handles point at file (Linux lists them in /proc/self/fd). */
	static int openHandles(File file) throws IOException {
		int n = 0;
		Path target = file.getCanonicalFile().toPath();
		// Each entry under /proc/self/fd is a symlink to an open file. Each link target is
		// compared with the canonical path, so a file reached through a symlinked folder still
		// matches.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				n += Files.readSymbolicLink(fd.toPath()).equals(target) ? 1 : 0;
			} catch (IOException closedMeanwhile) {
			}
		}
		return n;
	}

	/** The latest dialog says message and shows on the add-site screen itself. */
	static void assertMessage(AddSiteMainActivity add, int message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(add.getString(message), shadowOf(dialog).getMessage().toString());
		Context host = dialog.getContext();
		// The dialog's context may wrap the activity, so wrappers are removed until an Activity is
		// reached. The assertion then fails if the dialog belongs to any other screen.
		while (host instanceof ContextWrapper && !(host instanceof Activity))
			host = ((ContextWrapper) host).getBaseContext();
		assertSame(add, host);
		// Dismissing means no dialog is still showing when the next form is submitted.
		dialog.dismiss();
	}

	static SiteExpandableAdapter recommended(AddSiteMainActivity add) throws InterruptedException {
		ExpandableListView list = (ExpandableListView) add.findViewById(R.id.addsites_list);
		// Waits at most 200 × 50 ms = 10 s, idling each round, because the adapter is set only
		// after the site list arrives; the result is null if the list never arrives.
		for (int i = 0; i < 200 && list.getExpandableListAdapter() == null; i++) {
			Thread.sleep(50);
			Launch.idle();
		}
		return (SiteExpandableAdapter) list.getExpandableListAdapter();
	}

	@Test
	public void tabsAndPagerFollowEachOther() {
		AddSiteMainActivity add = openAdd(Launch.green());
		ActionBar bar = add.getActionBar();
		ViewPager pager = (ViewPager) add.findViewById(R.id.pager);
		assertEquals(2, bar.getTabCount());
		assertEquals(add.getString(R.string.recommended), bar.getTabAt(0).getText());
		bar.selectTab(bar.getTabAt(1));
		assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
		assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
		swipe(pager, 100, 400);
		assertEquals(0, bar.getSelectedNavigationIndex());
		assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
	}

	@Test
	public void manualEntryIsCheckedThenAddedEverywhere() {
		MainActivityGreen green = Launch.green();
		int cells = BrowserActivity.siteIcons.size();
		AddSiteMainActivity add = openAdd(green);
		// "ab" fails the title check even though its URL is valid. The next two submits are a
		// malformed URL and an upper-case form of a site the grid already has, which still counts
		// as added.
		submit(add, "ab", "http://new.example/");
		assertMessage(add, R.string.titlelongwarning);
		submit(add, "New site", "not a url");
		assertMessage(add, R.string.invalidURL);
		submit(add, "Google again", "HTTP://WWW.GOOGLE.COM");
		assertMessage(add, R.string.allready_added);
		submit(add, "New site", "http://new.example/");
		assertTrue(add.isFinishing());
		// The newest site comes first in SiteStore. In the grid it takes the cell just before the
		// Add tile, which moves one place on.
		assertEquals("http://new.example/", new SiteStore(green).getAllSites().get(0).url);
		assertEquals(cells + 1, grid(green).getAdapter().getCount());
		ListEntry added = (ListEntry) grid(green).getAdapter().getItem(cells - 1);
		assertEquals("New site", added.title);
		grid(green).performItemClick(null, cells - 1, cells - 1);
		assertEquals("http://new.example/", shadowOf(green.currentTab.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void recommendedSitesComeFromTheServerWithIcons() throws Exception {
		ReplacementServer server = ReplacementServer.start(0);
		try {
			ReplacementServer.pointAdConstantsAt(server.baseUrl());
			MainActivityGreen green = Launch.green();
			int cells = BrowserActivity.siteIcons.size();
			AddSiteMainActivity add = openAdd(green);
			SiteExpandableAdapter adapter = recommended(add);
			assertEquals(2, adapter.getGroupCount());
			assertEquals("News", adapter.getGroup(0));
			assertEquals("Reuters", adapter.getChild(0, 1));
			ExpandableListView list = (ExpandableListView) add.findViewById(R.id.addsites_list);
			View row = adapter.getChildView(0, 0, false, null, list);
			assertEquals("BBC News", ((TextView) row.findViewById(R.id.lblListItem)).getText().toString());
			SiteInfo bbc = (SiteInfo) adapter.getChildInfo(0, 0);
			// The icon loads in the background; this waits up to 10 s for bbc.bitmap.
			for (int i = 0; i < 200 && bbc.bitmap == null; i++)
				Thread.sleep(50);
			Launch.idle();
			assertNotNull(bbc.bitmap);
			// Other rows may still be reading the same cached icon; once they are done, none is open.
			File cached = new DiskCache(add).fileFor(bbc.icon);
			for (int i = 0; i < 100 && openHandles(cached) > 0; i++)
				Thread.sleep(50);
			assertEquals(0, openHandles(cached));
			assertSame(bbc.bitmap, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.siteicon)).getDrawable()).getBitmap());

			list.expandGroup(0);
			int bbcRow = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
			// Once group 0 is expanded, bbcRow is BBC News's flat position and the next row is
			// Reuters. BBC is already in the grid, so it is refused; Reuters is added and closes
			// the screen.
			list.performItemClick(null, bbcRow, 0);
			assertMessage(add, R.string.allready_added);
			list.performItemClick(null, bbcRow + 1, 0);
			assertTrue(add.isFinishing());
			assertEquals("Reuters", ((ListEntry) grid(green).getAdapter().getItem(cells - 1)).title);
			assertEquals("http://www.reuters.com", new SiteStore(green).getAllSites().get(0).url);
		} finally {
			server.stop();
		}
	}

	@Test
	public void keptCopyIsUsedUntilTheVersionChanges() throws Exception {
		ReplacementServer server = ReplacementServer.start(0);
		try {
			ReplacementServer.pointAdConstantsAt(server.baseUrl());
			MainActivityGreen green = Launch.green();
			assertEquals(2, recommended(openAdd(green)).getGroupCount());
			// The first open fetched the list and kept a copy in SITES_FILE. Overwriting that copy
			// shows the next open reads the copy instead of the server.
			File kept = new File(green.getFilesDir(), NewsSitesFragment.SITES_FILE);
			NewsSitesFragment.writeFile(kept, "{\"groups\":[{\"title\":\"Kept\",\"icon\":\"icon\",\"sites\":[]}]}");
			assertEquals("Kept", recommended(openAdd(green)).getGroup(0));
			// Setting the stored version to "0" makes the next open fetch again. After that, an
			// unreachable server still leaves the fresh copy in use.
			green.getSharedPreferences("addsites", Context.MODE_PRIVATE).edit().putString("version", "0").commit();
			assertEquals(2, recommended(openAdd(green)).getGroupCount());
			ReplacementServer.pointAdConstantsAt("http://127.0.0.1:1");
			assertEquals(2, recommended(openAdd(green)).getGroupCount());
		} finally {
			server.stop();
		}
	}

	@Test
	public void backReturnsToTheBrowserItCameFrom() {
		MainActivityGreen green = Launch.green();
		AddSiteMainActivity add = openAdd(green);
		add.onBackPressed();
		// Back starts the green browser again, as the started-activity queue shows.
		assertEquals(MainActivityGreen.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

		// With "1234" stored as the password and folder, typing it into the green URL bar opens
		// red. The second half checks Back from a screen opened by red.
		PreferenceManager.getDefaultSharedPreferences(green).edit().putString(MediaExtensions.passwordKey, "1234").commit();
		BrowserActivity.saveFolderName(green, "1234");
		((TextView) green.findViewById(R.id.enterUrl)).setText("1234");
		MainActivityRed red = next(green, MainActivityRed.class);
		add = openAdd(red);
		add.onBackPressed();
		assertEquals(MainActivityRed.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		assertTrue(add.isFinishing());
	}
}
