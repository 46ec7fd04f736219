/*
 * Opens the green and red settings screens from each browser's options menu and checks that each
 * row stores its preference, shows its dialog or starts its screen. Where a setting acts on the
 * browser, the paused green browser is resumed to see it applied. Dialog helpers act on the latest
 * alert dialog, and preferences are read from the shared "settings" file that both screens write.
 * Clearing cookies and history runs on another thread, so awaitToast polls the looper for its
 * result, and CacheShadow records what the cache clear was called with.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.chatlockslide.view.Help;
import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.lockscreen.PasswordSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Kept so tests can resume the green browser after changing settings, and reach the recreated
	 * settings activity.
	 */
	private ActivityController<MainActivityGreen> browser;
	private ActivityController<SettingsActivityGreen> screen;

	/** Green settings as the green browser's options menu opens them; the browser is paused. */
	private SettingsActivityGreen green() {
		browser = Robolectric.buildActivity(MainActivityGreen.class).setup();
		Launch.idle();
		Launch.acceptEula(browser.get());
		Intent intent = fromMenu(browser.get());
		assertEquals(SettingsActivityGreen.class.getName(), intent.getComponent().getClassName());
		browser.pause();
		screen = Robolectric.buildActivity(SettingsActivityGreen.class, intent).setup();
		return screen.get();
	}

	private static SettingsActivityRed red() {
		// Goes through RedBrowserTest.openRed, so the green and red statics there are filled in as
		// well.
		Intent intent = fromMenu(RedBrowserTest.openRed());
		assertEquals(SettingsActivityRed.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsActivityRed.class, intent).setup().get();
	}

	/** Presses menu_settings through the listener set on the browser's options popup. */
	private static Intent fromMenu(BrowserActivity b) {
		PopupMenu menu = b.optionsMenu;
		// The click listener is called directly, so the popup never has to be shown. The
		// started-activity queue is then read until an intent naming a Settings class appears.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_settings));
		Intent intent = shadowOf(b).getNextStartedActivity();
		// Returns null once the queue runs out. Callers then fail when they read the component.
		while (intent != null && !intent.getComponent().getClassName().contains("Settings")) {
			intent = shadowOf(b).getNextStartedActivity();
		}
		return intent;
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Launch.idle();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	private static void press(int which) {
		dialog().getButton(which).performClick();
		Launch.idle();
	}

	/** The clear runs on its own thread; its message arrives through the main looper. */
	private static void awaitToast(Activity a, int text) throws InterruptedException {
		// Polls up to 300 times at 10 ms, about 3 s, and idles each time, so the message posted
		// from the background thread can show its toast.
		for (int i = 0; i < 300 && !a.getString(text).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(10);
			Launch.idle();
		}
		assertEquals(a.getString(text), ShadowToast.getTextOfLatestToast());
	}

	private static String noCookie(String url) {
		String c = CookieManager.getInstance().getCookie(url);
		// An empty cookie string counts as no cookie, so callers can use assertNull either way.
		return c == null || c.isEmpty() ? null : c;
	}

	@Test
	public void menusOpenTheirScreens() {
		SettingsActivityGreen g = green();
		assertNotNull(g.findViewById(R.id.settings_row_language));
		assertNull(g.findViewById(R.id.settings_row_change_pin));
		assertNotNull(red().findViewById(R.id.settings_row_change_pin));
	}

	@Test
	public void flashChoiceStoresModeAndWarnsWithoutPlayer() {
		SettingsActivityGreen s = green();
		click(s, R.id.settings_row_flash);
		assertEquals(s.getString(R.string.dialog_adobe_dead), message());
		// On current SDK levels, the row shows an end-of-support message, and the switch turns off
		// when pressed.
		s.flashSwitch.performClick();
		assertFalse(s.flashSwitch.isChecked());
		// Below KitKat with the Flash player installed: the choice dialog.
		s.sdkVersion = 18;
		s.refresh();
		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		shadowOf(s.getPackageManager()).installPackage(flash);
		click(s, R.id.settings_row_flash);
		// Positive stores 1 and negative stores 2. A click while the mode is on stores 0 without a
		// dialog, and cancelling the dialog also stores 0.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, prefs().getInt("enableflash", -1));
		click(s, R.id.settings_row_flash);
		assertEquals(0, prefs().getInt("enableflash", -1));
		click(s, R.id.settings_row_flash);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, prefs().getInt("enableflash", -1));
		s.showFlashDialog();
		dialog().cancel();
		Launch.idle();
		assertEquals(0, prefs().getInt("enableflash", -1));
		// Without the player: the warning, and the box stays off.
		shadowOf(s.getPackageManager()).removePackage("com.adobe.flashplayer");
		s.flashSwitch.setChecked(false);
		click(s, R.id.settings_row_flash);
		assertEquals(s.getString(R.string.dialog_adobe_not_installed), message());
		assertFalse(s.flashSwitch.isChecked());
		assertEquals(0, prefs().getInt("enableflash", -1));
	}

	@Test
	public void togglesAreStoredAndTheBrowserActsOnThem() {
		ClickState.adBlocker = null; // a static: drop the one an earlier test's app made
		SettingsActivityGreen s = green();
		// Adds a host to the static block map so the ad blocker has something to block before and
		// after the toggle.
		AdBlocker.blockedHosts.put("ads.example.com", "");
		assertTrue(ClickState.adBlocker.isBlocked("http://ads.example.com/x"));
		assertTrue(s.adsSwitch.isChecked() && s.cookiesSwitch.isChecked() && s.javascriptSwitch.isChecked());
		for (int row : new int[] { R.id.settings_row_ads, R.id.settings_row_cookies,
				R.id.settings_row_javascript, R.id.settings_row_fullscreen }) {
			click(s, row);
		}
		// The toggles start on and are stored false after one click each. Fullscreen starts off
		// and is stored true.
		assertFalse(prefs().getBoolean("AdsRem", true) || prefs().getBoolean("cookies", true)
				|| prefs().getBoolean("java", true));
		assertTrue(prefs().getBoolean("fullscreen", false));
		// Resuming the browser applies the stored values. JavaScript and cookies turn off, the
		// blocker lets the host through, and fullscreen moves the URL bar under the holder view.
		browser.resume();
		Launch.idle();
		BrowserActivity b = browser.get();
		assertFalse(b.currentTab.getWebView().getSettings().getJavaScriptEnabled());
		assertFalse(CookieManager.getInstance().acceptCookie());
		assertFalse(ClickState.adBlocker.isBlocked("http://ads.example.com/x"));
		assertEquals(R.id.holder, ((View) b.urlBar.getParent()).getId());
	}

	@Test
	public void textSizeDialogShowsAndStoresTheSize() {
		SettingsActivityGreen s = green();
		click(s, R.id.settings_row_text_size);
		// The list opens checked at the stored size. Picking item 0 and pressing neutral stores 1,
		// which the resumed browser shows as a text zoom of 50.
		assertEquals(2, dialog().getListView().getCheckedItemPosition());
		shadowOf(dialog()).clickOnItem(0);
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(1, prefs().getInt("textsize", 0));
		click(s, R.id.settings_row_text_size);
		assertEquals(0, dialog().getListView().getCheckedItemPosition());
		browser.resume();
		Launch.idle();
		assertEquals(50, browser.get().currentTab.getWebView().getSettings().getTextZoom());
	}

	@Implements(WebView.class)
	public static class CacheShadow extends ShadowWebView {
		static boolean cleared;

		@Implementation
		protected void clearCache(boolean includeDiskFiles) {
			cleared = includeDiskFiles;
			super.clearCache(includeDiskFiles);
		}
	}

	@Test
	@Config(shadows = CacheShadow.class)
	public void clearsRunInTheBackgroundAndReport() throws Exception {
		SettingsActivityGreen s = green();
		// A saved visit makes the green history database exist, so the clear has a file to delete.
		TabLoader db = new TabLoader(s);
		db.save("http://a.example/", "A");
		db.close();
		CookieManager.getInstance().setCookie("http://a.example", "k=v");
		// Cookies are set in two places, the live CookieManager and the kept green cookie map, and
		// clearing must empty both.
		BrowserActivity.saveCookie("http://b.example", new java.util.HashSet<>(java.util.Arrays.asList("g=1")));
		click(s, R.id.settings_row_clear_cookies);
		assertEquals(s.getString(R.string.dialog_cookies), message());
		press(AlertDialog.BUTTON_POSITIVE);
		awaitToast(s, R.string.message_cookies_cleared);
		assertNull(noCookie("http://a.example"));
		// The green cookies kept for the next swap back from hidden mode go too.
		assertTrue(BrowserActivity.getCookieMap(s).isEmpty());
		assertTrue(s.getDatabasePath("HSDBManagerGreen").exists());
		click(s, R.id.settings_row_clear_history);
		assertEquals(s.getString(R.string.dialog_history), message());
		press(AlertDialog.BUTTON_POSITIVE);
		awaitToast(s, R.string.message_clear_history);
		assertFalse(s.getDatabasePath("HSDBManagerGreen").exists());
		CacheShadow.cleared = false;
		// The cache clear is checked through the shadow: it must call clearCache with true.
		click(s, R.id.settings_row_clear_cache);
		assertTrue(CacheShadow.cleared);
	}

	@Test
	public void redClearsItsOwnHistoryAndCookies() throws Exception {
		SettingsActivityRed s = red();
		// Clearing red's history deletes only its own database file and leaves the live cookies
		// alone.
		s.openOrCreateDatabase("HSDBManagerRed", 0, null).close();
		CookieManager.getInstance().setCookie("http://a.example", "k=v");
		click(s, R.id.settings_row_clear_history);
		press(AlertDialog.BUTTON_POSITIVE);
		awaitToast(s, R.string.message_clear_history);
		assertFalse(s.getDatabasePath("HSDBManagerRed").exists());
		assertNotNull(noCookie("http://a.example"));
		// A red cookie set is stored so the cookie clear has something to empty in the red store.
		s.getSharedPreferences(RedCookieStore.RED_COOKIES, 0).edit()
				.putStringSet("http://b.example", new java.util.HashSet<>(java.util.Arrays.asList("r=1"))).commit();
		click(s, R.id.settings_row_clear_cookies);
		press(AlertDialog.BUTTON_POSITIVE);
		awaitToast(s, R.string.message_cookies_cleared);
		assertNull(noCookie("http://a.example"));
		assertTrue(RedCookieStore.getRedCookies(s).isEmpty());
	}

	@Test
	public void helpRowOpensHelp() {
		SettingsActivityGreen s = green();
		click(s, R.id.settings_row_help);
		assertEquals(Help.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void greenLanguageWebsiteRefreshAndProxy() {
		SettingsActivityGreen s = green();
		click(s, R.id.settings_row_language);
		// Item 1 stores "de", sets the default locale, and recreates the activity, so the
		// controller then holds a new instance.
		shadowOf(dialog()).clickOnItem(1);
		Launch.idle();
		assertEquals("de", prefs().getString("language", null));
		assertEquals("de", Locale.getDefault().getLanguage());
		assertNotSame(s, screen.get());
		s = screen.get();
		// refresh rereads the preferences into the switches, so a value written behind the
		// screen's back shows up.
		prefs().edit().putBoolean("java", false).commit();
		click(s, R.id.settings_row_refresh);
		assertFalse(s.javascriptSwitch.isChecked());
		// The system property is cleared before and after, because it is JVM-wide and would carry
		// over to other tests.
		System.clearProperty("http.proxyHost");
		click(s, R.id.settings_row_proxy);
		assertEquals(s.getString(R.string.use_tor_prompt), message());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("localhost", System.getProperty("http.proxyHost"));
		System.clearProperty("http.proxyHost");
		click(s, R.id.settings_row_website);
		// The website row starts the green browser with the site URL and finishes the settings
		// screen.
		Intent site = shadowOf(s).getNextStartedActivity();
		assertEquals(MainActivityGreen.class.getName(), site.getComponent().getClassName());
		assertEquals("http://www.appsite.example", site.getDataString());
		assertTrue(s.isFinishing());
	}

	@Test
	public void redRowsStoreAndTheFaceDownWatchFollows() {
		SettingsActivityRed s = red();
		click(s, R.id.settings_row_flash);
		assertEquals(s.getString(R.string.dialog_adobe_dead), message());
		assertFalse(s.flashCheckBox.isChecked());
		click(s, R.id.settings_row_javascript);
		click(s, R.id.settings_row_facedown);
		assertFalse(prefs().getBoolean("java", true));
		assertTrue(prefs().getBoolean("facedownlock", false));
		SensorManager sm = (SensorManager) s.getSystemService(Activity.SENSOR_SERVICE);
		// The watch registers a listener only if the sensor manager has an accelerometer, so one
		// is added before it starts.
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The static instance is reset, so getInstance builds a new service for this activity.
		FaceDownLockService.instance = null;
		FaceDownLockService.getInstance(s, s);
		FaceDownLockService.startSensing();
		assertTrue(shadowOf(sm).hasListener(FaceDownLockService.instance));
	}

	@Test
	public void redAboutAdBlockResetAndPin() {
		SettingsActivityRed s = red();
		click(s, R.id.settings_row_about);
		assertEquals(s.getString(R.string.settings_about_message), message());
		click(s, R.id.settings_row_adblock);
		// Item 0 of the ad-block list turns blocking off in both the preference and the box.
		shadowOf(dialog()).clickOnItem(0);
		assertFalse(prefs().getBoolean("AdsRem", true));
		assertFalse(s.adsRemCheckBox.isChecked());
		click(s, R.id.settings_row_facedown);
		// Reset removes the keys rather than writing defaults, and the boxes go back to their
		// default states.
		click(s, R.id.settings_row_reset);
		assertFalse(prefs().contains("AdsRem") || prefs().contains("facedownlock"));
		assertTrue(s.adsRemCheckBox.isChecked());
		assertFalse(s.faceDownSwitch.isChecked());
		click(s, R.id.settings_row_change_pin);
		Intent pin = shadowOf(s).getNextStartedActivity();
		assertEquals(PasswordSetting.class.getName(), pin.getComponent().getClassName());
		// The PIN row starts PasswordSetting with the caller extra "UPDATE".
		assertEquals("UPDATE", pin.getStringExtra("caller"));
		click(s, R.id.settings_row_help);
		assertEquals(Help.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}
}
