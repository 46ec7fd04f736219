/*
 * Exercises the green data stores directly against the Robolectric application. It covers
 * bookmarks in a named file, TabLoader history and the page built from it, user sites and their
 * cells in the shared siteIcons list, SearchAdapter suggestions, and default sites refreshed from
 * a ReplacementServer. urls and urlsOf turn results into URL lists so an expected order fits one
 * assertion. filter waits for a Filter to publish its results.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.widget.Filter;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.adnewsites.SiteInfo;
import com.sm.stubserver.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stores behind the green jobs: bookmarks, history, user sites, suggestions, default sites. */
@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static List<String> urls(List<SiteEntry> list) {
		List<String> out = new ArrayList<String>();
		for (SiteEntry e : list) {
			out.add(e.getUrl());
		}
		return out;
	}

	@Test
	public void bookmarksAddSortRemoveAndSurviveANewStore() {
		BookmarkStore store = new BookmarkStore(app, "hwbbmg.dat");
		// In the list read below, a tab in a title becomes a space, a null title becomes the URL,
		// and adding a.example twice leaves one entry.
		store.addBookmark(new SiteEntry("http://b.example/", "beta\tsite"), "hwbbmg.dat");
		store.addBookmark(new SiteEntry("http://a.example/", "Alpha"), "hwbbmg.dat");
		store.addBookmark(new SiteEntry("http://c.example/", null), "hwbbmg.dat");
		store.addBookmark(new SiteEntry("http://a.example/", "Alpha again"), "hwbbmg.dat");
		List<SiteEntry> sorted = new BookmarkStore(app, "hwbbmg.dat").getBookmarks(true, "hwbbmg.dat");
		assertEquals(List.of("http://a.example/", "http://b.example/", "http://c.example/"), urls(sorted));
		assertEquals("beta site", sorted.get(1).getTitle());
		assertEquals("http://c.example/", sorted.get(2).getTitle());
		sorted.get(0).setTitle("Zulu");
		store.saveBookmarks(sorted, "hwbbmg.dat");
		store.removeBookmark("http://b.example/", "hwbbmg.dat");
		assertEquals(List.of("http://c.example/", "http://a.example/"),
				urls(store.getBookmarks(true, "hwbbmg.dat")));
		// Each file name holds its own list, so the other file is still empty.
		assertTrue(store.getBookmarks(false, "hwbbmr.dat").isEmpty());
	}

	@Test
	public void historyReplacesRevisitsDeletesAndListsNewestFirst() throws Exception {
		TabLoader history = new TabLoader(app);
		history.save("http://one.example/", "One");
		// The pauses keep the saved times distinct, so newest-first is decided by time.
		Thread.sleep(5);
		history.save("http://two.example/", "Two <b>");
		Thread.sleep(5);
		// Saving one.example again replaces its row and moves it ahead of two.example.
		// three.example is saved and then deleted, so it shows neither in the list nor on the
		// page.
		history.save("http://one.example/", "One again");
		history.save("http://three.example/", null);
		history.deleteUrl("http://three.example/");
		List<SiteEntry> all = history.getHistory(null, 0);
		assertEquals(List.of("http://one.example/", "http://two.example/"), urls(all));
		assertEquals("One again", all.get(0).getTitle());
		assertEquals(List.of("http://two.example/"), urls(history.getHistory("two", 5)));
		history.close();
		assertFalse(history.isOpen());

		// StartPage page 1 is written to his.html. It must start with the bookmark header, list
		// its links in history order and escape the title "Two <b>".
		String url = StartPage.getUrl(app, 1);
		assertEquals("file://" + app.getFilesDir() + "/his.html", url);
		String page = new String(Files.readAllBytes(new File(app.getFilesDir(), "his.html").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(page.startsWith(BookmarkHtml.getHeader(app)));
		assertTrue(page.endsWith("</div></body></html>"));
		int one = page.indexOf("<a href=\"http://one.example/\"");
		int two = page.indexOf("<a href=\"http://two.example/\"");
		assertTrue(one > 0 && two > one);
		assertTrue(page.contains("Two &lt;b&gt;"));
		assertFalse(page.contains("three.example"));
	}

	@Test
	public void userSitesKeepGridPositionsAligned() {
		SiteStore store = new SiteStore(app);
		SiteInfo info = new SiteInfo();
		info.title = "Mine";
		info.url = "http://mine.example/";
		long key = store.addSite(info);
		info.title = "Other";
		info.url = "http://other.example/";
		store.addSite(info);
		MainActivityGreen a = Launch.green();
		assertEquals(2, a.userSites.size());
		// The grid ends with the two user sites and then the Add tile, so size - 3 is "Mine".
		ListEntry mine = (ListEntry) BrowserActivity.siteIcons.get(BrowserActivity.siteIcons.size() - 3);
		assertEquals(key, mine.record.key);

		BookmarkEntry added = new BookmarkEntry();
		added.url = "http://added.example/";
		a.addUserSite(added);
		a.siteIconAdapter.addEntry(new ListEntry(null, "Added", added, ""));
		int last = a.siteIconAdapter.getCount() - 1;
		assertEquals("Added", a.siteIconAdapter.getItem(last - 1).getTitle());
		assertEquals("Add", a.siteIconAdapter.getItem(last).getTitle());

		store.deleteEntry(mine.record.key);
		a.siteIconAdapter.removeEntry(mine);
		assertEquals(List.of("http://other.example/"), urlsOf(store.getAllSites()));
		// User sites start at index tabLimit in siteIcons. Each of those cells must hold the very
		// record object that userSites has at the same offset.
		int firstUser = BrowserActivity.tabLimit;
		for (int i = 0; i < a.userSites.size(); i++) {
			assertTrue(((ListEntry) BrowserActivity.siteIcons.get(firstUser + i)).record == a.userSites.get(i));
		}
		assertEquals(BrowserActivity.siteIcons.size(), a.siteIconAdapter.getCount());
	}

	private static List<String> urlsOf(List<BookmarkEntry> list) {
		List<String> out = new ArrayList<String>();
		for (BookmarkEntry e : list) {
			out.add(e.url);
		}
		return out;
	}

	private static List<SiteEntry> filter(SearchAdapter adapter, String text) throws Exception {
		// The listener sets a flag held in a one-element array. Filtering runs off the main thread
		// but publishes on it, so the loop idles every 10 ms for at most 2 s.
		final boolean[] done = { false };
		adapter.getFilter().filter(text, new Filter.FilterListener() {
			@Override
			public void onFilterComplete(int count) {
				done[0] = true;
			}
		});
		for (int i = 0; i < 200 && !done[0]; i++) {
			Thread.sleep(10);
			Launch.idle();
		}
		assertTrue(done[0]);
		List<SiteEntry> rows = new ArrayList<SiteEntry>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i));
		}
		return rows;
	}

	@Test
	public void suggestionsComeFromBookmarksHistoryAndTheWeb() throws Exception {
		new BookmarkStore(app, "hwbbmg.dat").addBookmark(new SiteEntry("http://news.example/", "Daily"), "hwbbmg.dat");
		TabLoader history = new TabLoader(app);
		history.save("http://old.example/", "News archive");
		history.save("http://news.example/", "Daily");
		history.save("http://unrelated.example/", "Other");
		history.close();
		SearchAdapter adapter = new SearchAdapter(app, false, "hwbbmg.dat");
		List<SiteEntry> rows = filter(adapter, "news");
		String web = app.getString(R.string.suggestion) + "news";
		// Bookmarks come first, then history rows not already listed, so news.example appears
		// once. Last comes a web row whose url is the suggestion text plus the query. "News
		// archive" matching "news" shows the match ignores case.
		assertEquals(List.of("http://news.example/", "http://old.example/", web), urls(rows));
		assertEquals("news", rows.get(2).getTitle());
		assertEquals("news", adapter.getFilter().convertResultToString(rows.get(2)));

		assertEquals(List.of(app.getString(R.string.suggestion) + "archive"),
				urls(filter(new SearchAdapter(app, true, "hwbbmg.dat"), "archive")));
		new BookmarkStore(app, "hwbbmg.dat").addBookmark(new SiteEntry("http://archive.example/", "A"), "hwbbmg.dat");
		// The adapter keeps the bookmarks it read earlier; a new one shows only after
		// refreshBookmarks.
		adapter.refreshBookmarks();
		assertEquals("http://archive.example/", filter(adapter, "archive").get(0).getUrl());
		// A query of only spaces gives no rows, not even a web suggestion.
		assertTrue(filter(adapter, "  ").isEmpty());
	}

	@Test
	public void defaultSitesRefreshFromServerAndAreUsedOnNextStart() throws Exception {
		ReplacementServer server = ReplacementServer.start(0);
		try {
			ReplacementServer.pointAdConstantsAt(server.baseUrl());
			long before = System.currentTimeMillis();
			MainActivityGreen first = Launch.green();
			assertFalse(titles().contains("Twitter"));
			// The first start shows the built-in sites and fetches new ones in the background.
			// This loop waits up to 300 × 20 ms = 6 s for the save time to pass the test's start.
			for (int i = 0; i < 300 && BrowserActivity.getLastSavedTime(first) < before; i++) {
				Thread.sleep(20);
			}
			assertTrue(BrowserActivity.getLastSavedTime(first) >= before);
			assertTrue(SiteIconLoader.loadCachedJson(first).startsWith("{\"version\":2"));

			// The second start builds the grid from the cached JSON, which adds Twitter. Parsing
			// text that is not JSON leaves the 7 sites as they are.
			Launch.green();
			assertTrue(titles().contains("Twitter"));
			assertEquals(7, SiteIconLoader.sites.size());
			SiteIconLoader.parseJson("<html>not json</html>");
			assertEquals(7, SiteIconLoader.sites.size());
		} finally {
			server.stop();
		}
	}

	private static List<String> titles() {
		List<String> out = new ArrayList<String>();
		for (Object e : BrowserActivity.siteIcons) {
			out.add(((ListEntry) e).getTitle());
		}
		return out;
	}
}
