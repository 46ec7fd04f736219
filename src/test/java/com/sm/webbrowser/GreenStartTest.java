/*
 * Robolectric tests of start-up behaviour and standalone screens. They check that the splash
 * appears only on a plain launch with a connection, that the introduction is shown once, and that
 * the rating prompt is gated on launch count and time since first launch. They also cover the Rate
 * menu item and the in-app web viewer activity. launch() joins every component started by a launch
 * into one string, so tests check it with contains. Rating state lives in the "apprater"
 * preferences returned by rater().
 */
package com.sm.webbrowser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.ntry.splash.OwnSplash;
import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.ads.WebViewActivityAdd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static com.sm.webbrowser.GreenBrowserTest.press;
import static com.sm.webbrowser.GreenPagesTest.dialogSaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Green browser jobs (issue 3): splash, introduction, rating prompt, Rate item, in-app web viewer. */
@RunWith(RobolectricTestRunner.class)
public class GreenStartTest {

	/**
	 * The store page for the app's own package. Both rate paths must start an activity with
	 * exactly this data.
	 */
	static final String STORE = "market://details?id=com.pragmaticapps.hiddenwebbrowser";

	/** A launch and RateAppRunnable's 100 ms; returns what it started. */
	static String launch(Intent intent) {
		MainActivityGreen a = Launch.green(intent);
		// Advancing the main looper by 100 ms lets the delayed rating runnable fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		String started = "";
		// Drains the started-activity queue. An intent with no component adds the text "null"
		// through string concatenation.
		for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
			started += i.getComponent();
		}
		return started;
	}

	static SharedPreferences rater() {
		// Mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
	}

	/** Button i of the showing rating prompt (1 rate, 2 later, 3 never), or null. */
	static Button rateButton(int i) {
		Dialog d = ShadowDialog.getLatestDialog();
		// AlertDialogs are skipped so that the licence or introduction dialog is never mistaken
		// for the rating prompt. The prompt's buttons are children of the first view in its
		// content frame.
		return d == null || !d.isShowing() || d instanceof AlertDialog ? null
				: (Button) ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
	}

	@Test
	public void splashOnConnectedLaunchOnlyAndItEnds() {
		assertTrue(launch(null).contains(OwnSplash.class.getName()));
		// A launch that opens a link from another app skips the splash.
		assertFalse(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/")))
				.contains(OwnSplash.class.getName()));
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marking both mobile and Wi-Fi as disconnected makes a plain launch skip the splash as
		// well.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, type, 0, true,
					State.DISCONNECTED));
		}
		assertFalse(launch(null).contains(OwnSplash.class.getName()));
		// The splash finishes by itself within 1.5 s of looper time.
		OwnSplash splash = Robolectric.buildActivity(OwnSplash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void introductionShowsOnceAfterTheLicence() {
		Context app = RuntimeEnvironment.getApplication();
		// The introduction is not shown on the first launch. It is shown on the second, and never
		// again after it is confirmed.
		launch(null);
		assertNull(dialogSaying(app, R.string.hidden_intro_text));
		launch(null);
		press(dialogSaying(app, R.string.hidden_intro_text), AlertDialog.BUTTON_POSITIVE);
		launch(null);
		assertNull(dialogSaying(app, R.string.hidden_intro_text));
	}

	@Test
	public void ratePromptNeedsFiveLaunchesAndFiveDays() {
		// Starting from 3 launches and a first launch of now, the next two launches reach a count
		// of 5, but too little time has passed. The prompt stays hidden.
		rater().edit().putLong("launch_count", 3).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
		launch(null);
		assertNull(rateButton(1));
		launch(null);
		assertNull(rateButton(1));
		// Moving the first-launch date to 1 ms after the epoch satisfies the day rule, so the
		// third launch shows the prompt. "Later" then resets launch_count to 0.
		rater().edit().putLong("date_firstlaunch", 1).commit();
		launch(null);
		rateButton(2).performClick();
		assertEquals(0, rater().getLong("launch_count", -1));
	}

	@Test
	public void ratePromptRateOpensStoreAndNeverStopsIt() {
		// From a count of 4 and an old date, the first launch reaches 5 and shows the prompt.
		rater().edit().putLong("launch_count", 4).putLong("date_firstlaunch", 1).commit();
		launch(null);
		rateButton(3).performClick();
		assertTrue(rater().getBoolean("dontshowagain", false));
		launch(null);
		assertNull(rateButton(1));
		// The count stays at 5 after the second launch, so once "dontshowagain" is set a launch no
		// longer adds to it.
		assertEquals(5, rater().getLong("launch_count", -1));

		rater().edit().putBoolean("dontshowagain", false).commit();
		launch(null);
		// "Rate" starts the store through the application context, not the activity, and also sets
		// "dontshowagain".
		rateButton(1).performClick();
		assertEquals(STORE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertTrue(rater().getBoolean("dontshowagain", false));
	}

	@Test
	public void menuRateOpensTheStore() {
		MainActivityGreen a = Launch.green();
		GreenPagesTest.menu(a, R.id.menu_rate);
		assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void webViewerShowsPageHandsOtherLinksOnAndCloses() {
		// The viewer reads the page from "urlToOpen"; the "caller" extra is also supplied.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivityAdd.class)
				.putExtra("urlToOpen", "http://ad.example/").putExtra("caller", "test");
		WebViewActivityAdd v = Robolectric.buildActivity(WebViewActivityAdd.class, start).setup().get();
		WebView page = v.findViewById(R.id.webView);
		assertEquals("http://ad.example/", shadowOf(page).getLastLoadedUrl());
		WebViewClient client = shadowOf(page).getWebViewClient();
		// An https link returns false and is loaded by the viewer itself, so it stays in the
		// viewer.
		assertFalse(client.shouldOverrideUrlLoading(page, "https://ad.example/next"));
		assertEquals("https://ad.example/next", shadowOf(page).getLastLoadedUrl());
		client.onPageStarted(page, "https://ad.example/next", null);
		assertTrue(v.loadingDialog.isShowing());
		// A non-web scheme such as tel: is handed to another activity. The loading dialog is
		// dismissed and nulled, and the viewer finishes.
		assertTrue(client.shouldOverrideUrlLoading(page, "tel:1"));
		assertEquals("tel:1", shadowOf(v).getNextStartedActivity().getDataString());
		assertNull(v.loadingDialog);
		assertTrue(v.isFinishing());

		WebViewActivityAdd w = Robolectric.buildActivity(WebViewActivityAdd.class, start).setup().get();
		// The view with id button closes the viewer.
		w.findViewById(R.id.button).performClick();
		assertTrue(w.isFinishing());
	}
}
