/*
 * Checks downloads started from the long-press dialog in both browsers, and the downloads list.
 * downloadImage fakes a loaded page and a long-press on an image, then presses the dialog's
 * neutral button. Started downloads are looked up by file name in the downloadQueue preferences,
 * and complete plays the download manager's success broadcast. The tests then check the
 * DownloadManager request, the files written to external storage, the toasts, and what
 * FileManagerDirectory lists and opens.
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;
import android.webkit.WebView;
import android.widget.ListView;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.stubserver.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: downloads from the long-press dialogs of both browsers, and the file list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	static final String PIC = "http://files.example/pic.png";

	@Before
	@After
	public void resetFlags() {
		ReplacementServer.pointAdConstantsAt("http://127.0.0.1:1");
		AppState.fromDownloads = AppState.useHiddenFolder = AppState.encryptionEnabled = false;
	}

	/** Long-presses an image on a page and presses the dialog's Download button. */
	static void downloadImage(BrowserActivity browser, String url) {
		ShadowWebView web = shadowOf(browser.currentTab.getWebView());
		// The load callbacks run before loadUrl so the tab has a finished page. The hit test is
		// then set to an image at url, so the long-press offers image actions.
		web.performSuccessfulPageLoadClientCallbacks();
		browser.currentTab.loadUrl("http://files.example/");
		Launch.idle();
		web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
		browser.onLongPress(url, null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Launch.idle();
	}

	static long queued(Context context, String name) {
		// The queue maps a file name to its download id; -1 means the name is not queued, as after
		// completion.
		return context.getSharedPreferences("downloadQueue", 0).getLong(name, -1);
	}

	/** The download manager finishes download id, and its broadcast goes out. */
	static void complete(BrowserActivity browser, long id) {
		DownloadManager dm = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
		// The request is marked successful before the broadcast, so a status query made while
		// handling it sees success.
		shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		browser.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		Launch.idle();
	}

	static File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	@Test
	public void greenDownloadGoesToDownloadManagerAndReportsCompletion() {
		MainActivityGreen green = Launch.green();
		downloadImage(green, PIC);
		long id = queued(green, "pic.png");
		DownloadManager dm = (DownloadManager) green.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
		assertEquals(PIC, request.getUri().toString());
		// The request carries the tab's User-Agent and saves pic.png into the abcd folder of
		// external storage.
		assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", green.currentTab.getUserAgent())));
		assertEquals(Uri.fromFile(external("abcd/pic.png")), request.getDestination());
		complete(green, id);
		assertEquals(green.getString(R.string.downloadComplete) + "pic.png", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, queued(green, "pic.png"));
		// A tapped link to a file: the page hands it to the tab's download listener.
		shadowOf(green.currentTab.getWebView()).getDownloadListener().onDownloadStart("http://files.example/get?id=7",
				"ua", "attachment; filename=doc.pdf", "application/pdf", 1);
		// The name comes from the Content-Disposition header, not from the URL's path or query.
		request = shadowOf(shadowOf(dm).getRequest(queued(green, "doc.pdf")));
		assertEquals("http://files.example/get?id=7", request.getUri().toString());
		assertEquals(Uri.fromFile(external("abcd/doc.pdf")), request.getDestination());
		assertEquals(green.getString(R.string.downloads_started, "doc.pdf"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dataImageIsWrittenWithACountingName() throws Exception {
		MainActivityGreen green = Launch.green();
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		String data = "data:image/png;base64," + Base64.encodeToString(png, Base64.NO_WRAP);
		// Each data: URL is decoded and written under a name built from the counter, which rises
		// by one per download. With n = 5, the two PNGs are hwb_5.png and hwb_6.png.
		long n = DownloadCounter.getCount(green);
		downloadImage(green, data);
		downloadImage(green, data);
		assertArrayEquals(png, Files.readAllBytes(external("abcd/hwb_" + n + ".png").toPath()));
		assertArrayEquals(png, Files.readAllBytes(external("abcd/hwb_" + (n + 1) + ".png").toPath()));
		assertEquals(green.getString(R.string.downloadComplete) + "hwb_" + (n + 1) + ".png",
				ShadowToast.getTextOfLatestToast());
		// A longer header, in both browsers.
		byte[] svg = "<svg/>".getBytes();
		String svgData = "data:image/svg+xml;base64," + Base64.encodeToString(svg, Base64.NO_WRAP);
		downloadImage(green, svgData);
		// Everything after "image/" becomes the extension, so svg+xml gives hwb_<n>.svg+xml. The
		// red browser writes to the same folder and continues the same counter.
		assertArrayEquals(svg, Files.readAllBytes(external("abcd/hwb_" + (n + 2) + ".svg+xml").toPath()));
		downloadImage(RedBrowserTest.openRed(), svgData);
		assertArrayEquals(svg, Files.readAllBytes(external("abcd/hwb_" + (n + 3) + ".svg+xml").toPath()));
	}

	@Test
	public void redHiddenDownloadIsScrambledRenamedScannedAndListed() throws Exception {
		MainActivityRed red = RedBrowserTest.openRed();
		// The download menu in red sets AppState.fromDownloads, and the next download goes to the
		// hidden folder .abcd_1234.
		red.optionsMenu.getMenu().performIdentifierAction(R.id.menu_download, 0);
		assertTrue(AppState.fromDownloads);
		downloadImage(red, PIC);
		long id = queued(red, "pic.png");
		File file = external(".abcd_1234/pic.png");
		DownloadManager dm = (DownloadManager) red.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(Uri.fromFile(file), shadowOf(shadowOf(dm).getRequest(id)).getDestination());
		byte[] content = new byte[400];
		// Each byte is i cast to byte, wrapping after 255. That gives a known pattern both inside
		// and beyond the first 100 bytes.
		for (int i = 0; i < content.length; i++)
			content[i] = (byte) i;
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();

		complete(red, id);
		// On completion the file is renamed with an enc_ prefix. Its first 100 bytes are passed
		// through swapNibbles, the rest stay as they are, and the new path goes to the media
		// scanner.
		File scrambled = external(".abcd_1234/enc_pic.png");
		assertFalse(file.exists());
		byte[] now = Files.readAllBytes(scrambled.toPath());
		for (int i = 0; i < content.length; i++)
			assertEquals(i < 100 ? AppState.swapNibbles(content[i]) : content[i], now[i]);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(scrambled.getAbsolutePath()));
		assertEquals(-1, queued(red, "pic.png"));

		FileManagerDirectory list = Robolectric.buildActivity(FileManagerDirectory.class).setup().get();
		ListView files = (ListView) list.findViewById(R.id.downloads_list);
		// With fromDownloads still set, the list shows the hidden folder's single file under its
		// new name.
		assertEquals(1, files.getAdapter().getCount());
		assertEquals("enc_pic.png", files.getAdapter().getItem(0));
	}

	@Test
	public void downloadsMenuListsTheFolderAndOpensAFile() throws Exception {
		MainActivityGreen green = Launch.green();
		external("abcd").mkdirs();
		for (String name : Arrays.asList("song.mp3", "notes.txt"))
			new FileOutputStream(external("abcd/" + name)).close();
		green.optionsMenu.getMenu().performIdentifierAction(R.id.menu_download, 0);
		Intent intent = shadowOf(green).getNextStartedActivity();
		FileManagerDirectory list = Robolectric.buildActivity(FileManagerDirectory.class, intent).setup().get();
		ListView files = (ListView) list.findViewById(R.id.downloads_list);
		// Only song.mp3 is listed, not notes.txt. Tapping it sends a VIEW intent with the file's
		// URI and the type audio/mpeg.
		assertEquals(1, files.getAdapter().getCount());
		assertEquals("song.mp3", files.getAdapter().getItem(0));
		files.performItemClick(null, 0, 0);
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(external("abcd/song.mp3")), view.getData());
		assertEquals("audio/mpeg", view.getType());
	}
}
