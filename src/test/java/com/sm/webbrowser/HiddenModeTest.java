/*
 * Robolectric tests of the PIN-guarded red mode. They cover setting the PIN and email from green,
 * typing the PIN into green's URL bar to switch to red with a separate set of cookies, storing red
 * cookies when returning to green, face-down locking from sensor readings, and changing or
 * resetting the PIN. setUp replaces the default ProxySelector so that outgoing traffic goes to a
 * local HttpServer acting as a proxy, and starts a ReplacementServer whose base URL the app's ad
 * constants are pointed at. setUp also clears static state kept between tests in the same JVM.
 * tearDown restores the selector and stops both servers. waitFor polls the shared request list.
 */
package com.sm.webbrowser;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.lockscreen.PasswordSetting;
import com.sm.stubserver.ReplacementServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: setting the PIN, entering it, the cookie swap, face-down and changing the PIN. */
@RunWith(RobolectricTestRunner.class)
public class HiddenModeTest {

	/**
	 * HTTP requests to outside hosts go to this local proxy (127.0.0.1) and are recorded, never out;
	 * HTTPS ones are recorded as the proxy is chosen, and their tunnel is refused.
	 */
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Started fresh for each test on a free local port; tearDown stops it.
	 */
	HttpServer proxy;
	ReplacementServer server;
	/**
	 * The JVM-wide selector in place before the test, restored in tearDown so later tests are not
	 * routed through a stopped proxy.
	 */
	ProxySelector savedSelector;
	Context app;
	/**
	 * The process-wide CookieManager. Tests check which site's cookies it holds in each mode.
	 */
	CookieManager jar;

	@Before
	public void setUp() throws IOException {
		app = RuntimeEnvironment.getApplication();
		jar = CookieManager.getInstance();
		// These statics outlive a test, so they are cleared here to keep one test's URLs, running
		// flag or service instance out of the next.
		requests.clear();
		BrowserActivity.greenModeUrls.clear();
		RedCookieStore.redModeUrls.clear();
		RedCookieStore.redModeRunning = false;
		FaceDownLockService.instance = null;
		// Port 0 picks a free port; the actual address comes from proxy.getAddress() in the
		// selector below.
		proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			// The length 2 matches the two bytes of "ok" written next.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		proxy.start();
		server = ReplacementServer.start(0);
		ReplacementServer.pointAdConstantsAt(server.baseUrl());
		savedSelector = ProxySelector.getDefault();
		// Loopback hosts go direct, so calls to ReplacementServer are not proxied. Every other
		// host goes to the local proxy.
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if ("https".equals(uri.getScheme()))
					requests.add(uri.toString());
				return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
						: new Proxy(Proxy.Type.HTTP, proxy.getAddress()));
			}

			// Recording failures makes them appear in waitFor's error message.
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				requests.add("failed " + uri);
			}
		});
	}

	@After
	public void tearDown() {
		ProxySelector.setDefault(savedSelector);
		proxy.stop(0);
		server.stop();
	}

	@Test
	public void setPinFromLockButtonThenEmail() {
		// A device account is added so the email field is prefilled from it.
		shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
		MainActivityGreen green = Launch.green();
		// A visibility of 0 is View.VISIBLE, so the lock button is offered while no PIN is set.
		assertEquals(0, green.lockscreenButton.getVisibility());
		green.lockscreenButton.performClick();
		Intent set = started(green, PasswordSetting.class);
		assertEquals("SET", set.getStringExtra("caller"));
		PasswordSetting ps = Robolectric.buildActivity(PasswordSetting.class, set).setup().get();
		// A PIN shorter than 3 digits is rejected with a toast.
		pin(ps, "12");
		assertEquals("Password can not be less than 3 digits", ShadowToast.getTextOfLatestToast());
		pin(ps, "246");
		// The mismatch keeps the first entry, "246". Only one more "246" is needed to confirm and
		// store it under four keys.
		pin(ps, "247");
		assertEquals(ps.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
		pin(ps, "246");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("246", prefs.getString("Password", null));
		assertEquals("246", prefs.getString("ConfirmedPassword", null));
		assertEquals("246", prefs.getString(MediaExtensions.passwordKey, null));
		assertEquals("246", app.getSharedPreferences("wbhLockSetting", 0).getString("wbhfoldername", null));
		EditText mail = (EditText) ps.findViewById(R.id.editText_mail);
		assertEquals("me@example.com", mail.getText().toString());
		mail.setText("");
		ps.findViewById(R.id.button_save).performClick();
		// Saving with an empty email opens a dialog whose positive "skip" button starts the red
		// activity.
		AlertDialog noMail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ps.getString(R.string.skip), noMail.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		noMail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launch.idle();
		started(ps, MainActivityRed.class);
		// A badly formed address only shows a toast, and nothing is stored under "Email".
		mail.setText("not-an-address");
		ps.findViewById(R.id.button_save).performClick();
		assertEquals("Email address format error", ShadowToast.getTextOfLatestToast());
		assertNull(prefs.getString("Email", null));
		mail.setText("me@example.com");
		ps.findViewById(R.id.button_save).performClick();
		assertEquals("me@example.com", prefs.getString("Email", null));
		assertTrue(MainActivityGreen.emailSubmitted);
		assertEquals("LoginScreen", started(ps, MainActivityGreen.class).getStringExtra("caller"));
		assertTrue(ps.isFinishing());
		// The email is sent over https, so it is seen by the selector. The "@" is form-encoded as
		// "%40".
		waitFor("https://www.appvendor.example/ec/ipaddress.php?");
		waitFor("email=me%40example.com");
		// A visibility of 8 is View.GONE: once a PIN and email are set, a new green launch hides
		// the lock button.
		assertEquals(8, Launch.green().lockscreenButton.getVisibility());
	}

	@Test
	public void pinInGreenUrlBarSwapsCookiesAndOpensRed() {
		MainActivityGreen green = greenWithPin("4321");
		// The cookie set stored in this preferences file is what gets loaded into the jar when red
		// opens.
		app.getSharedPreferences("setGreenModeCookie", 0).edit()
				.putStringSet("http://red.example/x", Collections.singleton("r=2")).commit();
		// A wrong PIN starts nothing, and the cookie number stays at 1, the green value.
		green.urlInput.setText("999");
		assertNull(shadowOf(green).getNextStartedActivity());
		assertEquals(1, BrowserActivity.getCookieNumber(app));
		// The right PIN clears the bar and opens red. Green's cookie leaves the jar and is saved
		// in the cookie map under the URL from greenModeUrls.
		green.urlInput.setText("4321");
		assertEquals("", green.urlInput.getText().toString());
		Intent red = started(green, MainActivityRed.class);
		assertEquals(2, BrowserActivity.getCookieNumber(app));
		assertNull(jar.getCookie("http://green.example"));
		assertTrue(jar.getCookie("http://red.example").contains("r=2"));
		assertTrue(BrowserActivity.getCookieMap(app).get("http://green.example/page").toString().contains("g=1"));
		// The first entry into red sends an event request.
		waitFor("event=First+Time+Hidden+Mode");
		Robolectric.buildActivity(MainActivityRed.class, red).setup();
		requests.clear();
		// Entering again while red exists brings it to the front with
		// FLAG_ACTIVITY_REORDER_TO_FRONT and sends no request, so the event is sent only the first
		// time.
		green.urlInput.setText("4321");
		Intent again = started(green, MainActivityRed.class);
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
		Launch.idle();
		assertTrue(requests.isEmpty());
	}

	@Test
	public void backToGreenStoresRedCookiesAndRestoresGreen() {
		MainActivityGreen green = greenWithPin("4321");
		green.urlInput.setText("4321");
		ActivityController<MainActivityRed> red =
				Robolectric.buildActivity(MainActivityRed.class, started(green, MainActivityRed.class)).setup();
		assertEquals(2, BrowserActivity.getCookieNumber(app));
		assertNull(jar.getCookie("http://green.example"));
		jar.setCookie("http://red.example", "r=3");
		// The history entry gives the URL under which the red cookie is saved.
		red.get().addToHistory("Red", "http://red.example/p");
		// Pausing red and launching green swaps back. The cookie number returns to 1, green's
		// cookie is restored, and the red cookie is moved to the red store.
		red.pause();
		Launch.green();
		assertEquals(1, BrowserActivity.getCookieNumber(app));
		assertTrue(jar.getCookie("http://green.example").contains("g=1"));
		assertNull(jar.getCookie("http://red.example"));
		assertTrue(RedCookieStore.getRedCookies(app).get("http://red.example/p").toString().contains("r=3"));
	}

	@Test
	public void faceDownGoesHomeOrOpensGreenAsTheAppStateSays() {
		MainActivityGreen green = greenWithPin("4321");
		green.urlInput.setText("4321");
		// Face-down locking is turned on in the "settings" preferences, and both sensors are
		// registered so orientation can be computed.
		app.getSharedPreferences("settings", 0).edit().putBoolean("facedownlock", true).commit();
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		sensors.addSensor(accel);
		sensors.addSensor(mag);
		MainActivityRed red = Robolectric.buildActivity(MainActivityRed.class,
				started(green, MainActivityRed.class)).setup().get();
		// Screen-off sets the app state to 1.
		red.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Launch.idle();
		assertEquals(1, AppState.getAppState(app));
		// With a recent background time, lying face down sends the user to the home screen and
		// keeps red's cookies (number 2).
		AppState.setLastBackgroundTime(app, System.currentTimeMillis());
		layFaceDown(sensors, accel, mag);
		Intent home = shadowOf(red).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertEquals(2, BrowserActivity.getCookieNumber(app));
		// With a background time of 0, lying face down opens green instead. Green's cookies come
		// back, the state becomes 2 and a new background time is stamped.
		AppState.setLastBackgroundTime(app, 0);
		layFaceDown(sensors, accel, mag);
		started(red, MainActivityGreen.class);
		assertEquals(1, BrowserActivity.getCookieNumber(app));
		assertTrue(jar.getCookie("http://green.example").contains("g=1"));
		assertEquals(2, AppState.getAppState(app));
		assertTrue(AppState.getLastBackgroundTime(app) > 0);
	}

	@Test
	public void changePinFromRedSettings() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MediaExtensions.passwordKey, "1234").commit();
		SettingsActivityRed settings = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
		// From red settings the PIN screen opens with caller "UPDATE". Two matching entries store
		// the new PIN in both places and return to red.
		settings.findViewById(R.id.settings_row_change_pin).performClick();
		Intent update = started(settings, PasswordSetting.class);
		assertEquals("UPDATE", update.getStringExtra("caller"));
		PasswordSetting ps = Robolectric.buildActivity(PasswordSetting.class, update).setup().get();
		pin(ps, "5678");
		pin(ps, "5678");
		assertEquals(ps.getString(R.string.savesussess), ShadowToast.getTextOfLatestToast());
		assertEquals("LoginScreen", started(ps, MainActivityRed.class).getStringExtra("caller"));
		assertEquals("5678", PreferenceManager.getDefaultSharedPreferences(app).getString(MediaExtensions.passwordKey, null));
		assertEquals("5678", app.getSharedPreferences("wbhLockSetting", 0).getString("wbhfoldername", null));
	}

	@Test
	public void resetPinChecksOldPinAndConfirmation() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MediaExtensions.passwordKey, "1234").commit();
		ResetPin reset = new ResetPin(Robolectric.buildActivity(Activity.class).setup().get());
		reset.show();
		Launch.idle();
		assertTrue(reset.alertDialog.isShowing());
		// The checks run in order: old PIN, then length, then confirmation. So "1111" fails first
		// even though "999" would pass the later checks. The dialog stays open until all three
		// pass.
		assertEquals(R.string.hidden_pin_wrong, resetTo(reset, "1111", "999", "999"));
		assertEquals(R.string.hidden_pin_short, resetTo(reset, "1234", "99", "99"));
		assertEquals(R.string.password_not_match, resetTo(reset, "1234", "999", "998"));
		assertEquals(R.string.savesussess, resetTo(reset, "1234", "999", "999"));
		assertFalse(reset.alertDialog.isShowing());
		assertEquals("999", PreferenceManager.getDefaultSharedPreferences(app).getString("ConfirmedPassword", null));
	}

	/** Stores the PIN as the PIN screens do, opens green and visits a page that sets a cookie. */
	MainActivityGreen greenWithPin(String pin) {
		// The PIN is written under the same key the PIN screens use.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MediaExtensions.passwordKey, pin).commit();
		MainActivityGreen green = Launch.green();
		// Empties the started-activity queue, such as the splash, so started() later sees only
		// intents from the test's own actions.
		while (shadowOf(green).getNextStartedActivity() != null) {
			// drop the splash
		}
		jar.setCookie("http://green.example", "g=1");
		// Tells the browser which URL green's cookie belongs to, so the swap can store it under
		// that key.
		BrowserActivity.greenModeUrls.add("http://green.example/page");
		return green;
	}

	/** Five face-down readings in a row (screen facing the ground, top to the north). */
	static void layFaceDown(ShadowSensorManager sensors, Sensor accel, Sensor mag) {
		// One magnetic reading is sent before the accelerometer readings, so orientation can be
		// computed as they arrive. A z value of -9.81 puts gravity out of the back of a screen
		// facing down.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag)
				.setValues(new float[] {0f, 20f, -40f}).build());
		for (int i = 0; i < 5; i++) {
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
					.setValues(new float[] {0f, 0f, -9.81f}).build());
		}
		Launch.idle();
	}

	/**
	 * The same field and OK button serve both the first entry and the confirmation.
	 */
	static void pin(Activity activity, String digits) {
		((EditText) activity.findViewById(R.id.editText_pass)).setText(digits);
		activity.findViewById(R.id.button_ok_1).performClick();
		Launch.idle();
	}

	/**
	 * Identifies the outcome from the latest toast and returns 0 when it matches none of the four.
	 * A step that shows no toast would return the id of the previous toast.
	 */
	int resetTo(ResetPin reset, String old, String pin, String confirm) {
		reset.oldPinEditText.setText(old);
		reset.newPinEditText.setText(pin);
		reset.confirmPinEditText.setText(confirm);
		reset.alertDialog.findViewById(R.id.hidden_pin_save).performClick();
		for (int id : new int[] {R.string.hidden_pin_wrong, R.string.hidden_pin_short, R.string.password_not_match,
				R.string.savesussess}) {
			if (app.getString(id).equals(ShadowToast.getTextOfLatestToast())) {
				return id;
			}
		}
		return 0;
	}

	/**
	 * Consumes intents until one targets the class. Skipped ones, including those with no
	 * component such as a home-category intent, are lost for later calls. Throws when the queue
	 * runs out.
	 */
	static Intent started(Activity from, Class<?> target) {
		Intent intent;
		do {
			intent = shadowOf(from).getNextStartedActivity();
		} while (intent != null && (intent.getComponent() == null
				|| !intent.getComponent().getClassName().equals(target.getName())));
		if (intent == null) {
			throw new AssertionError("not started: " + target.getSimpleName());
		}
		return intent;
	}

	/**
	 * Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so queued work
	 * can send its request. The list is iterated under its own lock because server threads add to
	 * it. An interrupt ends the wait and falls through to the failure.
	 */
	static void waitFor(String part) {
		for (int i = 0; i < 200; i++) {
			Launch.idle();
			synchronized (requests) {
				for (String request : requests) {
					if (request.contains(part)) {
						return;
					}
				}
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				break;
			}
		}
		throw new AssertionError("no request with " + part + " in " + requests);
	}
}
