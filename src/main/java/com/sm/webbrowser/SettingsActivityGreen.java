/*
 * Builds the green settings screen. onCreate loads the layout and the shared "settings"
 * preferences, then calls refresh, which binds each switch to its stored value. It also attaches a
 * click listener to every row, and those listener classes call back into this activity for the
 * dialogs and the clears. showLanguageDialog leads to saveLanguage, whose code applyLanguage reads
 * on the next onCreate. clearCacheAndDatabase and clearCookies run off the main thread and report
 * through handler with messages 1 and 2. The static pendingRestart flag is set by both settings
 * screens after a history clear.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewDatabase;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * Settings of the green (public) browser. Every row writes the "settings" preferences that the
 * browser reads when it resumes.
 */
public class SettingsActivityGreen extends Activity {

	/** Set when private data was cleared, cleared again when a browser resumes. */
	static boolean pendingRestart;

	SharedPreferences settings;
	/**
	 * Created once in onCreate; changes made through it are stored only when commit or apply is
	 * called on it.
	 */
	SharedPreferences.Editor editor;
	Context context;
	Activity hostActivity;
	int sdkVersion = Build.VERSION.SDK_INT;
	Switch flashSwitch;
	// Ads, cookies and JavaScript rows.
	Switch adsSwitch;
	Switch cookiesSwitch;
	Switch javascriptSwitch;
	Switch fullscreenSwitch;
	/**
	 * Runs parallel to R.array.settings_language_names: showLanguageDialog and saveLanguage map a
	 * choice's position to the code at the same index.
	 */
	String[] languageCodes;
	/**
	 * Holds the last language dialog shown; each call to showLanguageDialog overwrites it.
	 */
	Dialog dialog;
	boolean dialogShown;
	ClearMessageHandler handler;

	static void setPendingRestart(boolean pending) {
		pendingRestart = pending;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		hostActivity = this;
		// Runs before setContentView so the layout inflates with the saved language's strings; it
		// reads the preferences itself because settings is not set yet.
		applyLanguage(this);
		setContentView(R.layout.settings_green);
		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		editor = settings.edit();
		languageCodes = getResources().getStringArray(R.array.settings_language_codes);
		// Created on the main thread, so the background clears report there.
		handler = new ClearMessageHandler(this);
		flashSwitch = (Switch) findViewById(R.id.settings_flash);
		adsSwitch = (Switch) findViewById(R.id.settings_ads);
		cookiesSwitch = (Switch) findViewById(R.id.settings_cookies);
		javascriptSwitch = (Switch) findViewById(R.id.settings_javascript);
		fullscreenSwitch = (Switch) findViewById(R.id.settings_fullscreen);
		// Must follow the findViewById calls, since refresh calls setChecked on every switch and
		// needs them non-null.
		refresh();
		findViewById(R.id.settings_row_ads).setOnClickListener(new MenuToggleClickListener(this));
		findViewById(R.id.settings_row_cookies).setOnClickListener(new OptionToggleClickListener(this));
		findViewById(R.id.settings_row_javascript).setOnClickListener(new ExtraToggleClickListener(this));
		findViewById(R.id.settings_row_fullscreen).setOnClickListener(new SwitchToggleListener(this, fullscreenSwitch));
		findViewById(R.id.settings_row_text_size).setOnClickListener(new TextSizeClickListener(this));
		findViewById(R.id.settings_row_clear_history).setOnClickListener(new ClearHistoryClickListener(this));
		findViewById(R.id.settings_row_clear_cookies).setOnClickListener(new ClearCookiesClickListener(this));
		findViewById(R.id.settings_row_clear_cache).setOnClickListener(new ActionClickListener(this));
		findViewById(R.id.settings_row_language).setOnClickListener(new SelectOptionClickListener(this));
		findViewById(R.id.settings_row_website).setOnClickListener(new WebsiteClickListener(this));
		findViewById(R.id.settings_row_refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.settings_row_help).setOnClickListener(new HelpClickListener(this));
		findViewById(R.id.settings_row_proxy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showProxyDialog();
			}
		});
	}

	/**
	 * Shows each row's stored state with the defaults its readers use. From KitKat on Flash is
	 * gone, so the Flash row and box get the listeners that warn; the other rows follow suit.
	 */
	void refresh() {
		// Example: on API 18 switches is false, so flashSwitch gets FlashEnableListener and the
		// flash row gets ToggleOnClickListener; on API 19 or later they get FlashCheckListener and
		// SwitchVersionListener.
		boolean switches = sdkVersion >= Build.VERSION_CODES.KITKAT;
		// enableflash is stored as an int, so any non-zero value shows as on and the default 0
		// shows as off.
		bind(flashSwitch, settings.getInt("enableflash", 0) != 0,
				switches ? new FlashCheckListener(this) : new FlashEnableListener(this));
		bind(adsSwitch, settings.getBoolean("AdsRem", true),
				switches ? new AdsRemovedListener(this) : new AdsRemovedCheckListener(this));
		bind(cookiesSwitch, settings.getBoolean("cookies", true), new CookiesCheckListener(this));
		bind(javascriptSwitch, settings.getBoolean("java", true), new JavaCheckListener(this));
		bind(fullscreenSwitch, settings.getBoolean("fullscreen", false),
				switches ? new FullscreenSwitchListener(this) : new FullscreenCheckListener(this));
		findViewById(R.id.settings_row_flash).setOnClickListener(
				switches ? new SwitchVersionListener(this, flashSwitch) : new ToggleOnClickListener(this));
	}

	/** Sets the box without firing a listener, then attaches the one that stores changes. */
	private void bind(CompoundButton box, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		// Without detaching first, setChecked would fire the old listener, which would treat the
		// restored value as a user change.
		box.setOnCheckedChangeListener(null);
		box.setChecked(checked);
		box.setOnCheckedChangeListener(listener);
	}

	void showFlashDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.settings_flash));
		builder.setMessage(getString(R.string.settings_flash_message));
		builder.setPositiveButton(getString(R.string.settings_flash_always), new FlashAlwaysListener(this));
		builder.setNegativeButton(getString(R.string.settings_flash_on_demand), new FlashOnDemandListener(this));
		builder.setOnCancelListener(new FlashCancelListener(this));
		builder.show();
	}

	/**
	 * Falls back to the device language when nothing is saved; if the code is not in
	 * languageCodes, indexOf gives -1 and no item is checked.
	 */
	void showLanguageDialog(Activity act) {
		String code = act.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language",
				Locale.getDefault().getLanguage());
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle(getString(R.string.settings_language));
		builder.setSingleChoiceItems(R.array.settings_language_names, Arrays.asList(languageCodes).indexOf(code),
				new LanguageSelectListener(this, act));
		builder.setNegativeButton(getString(R.string.menu_cancel), new EmptyDialogListener(this));
		dialog = builder.show();
	}

	/**
	 * which must be a valid index into languageCodes; commit writes synchronously, so
	 * applyLanguage sees the new code on the next onCreate.
	 */
	void saveLanguage(Activity act, int which) {
		act.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("language", languageCodes[which])
				.commit();
	}

	/** Applies the saved language, if any, to the activity's resources. */
	void applyLanguage(Activity act) {
		String code = act.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("language", null);
		if (code != null) {
			// Locale.setDefault changes the default for the whole process, not only this activity.
			Locale locale = new Locale(code);
			Locale.setDefault(locale);
			// Copies the current configuration so that only the locale changes, then
			// updateConfiguration applies it to these resources in place.
			Configuration configuration = new Configuration(act.getResources().getConfiguration());
			configuration.locale = locale;
			act.getResources().updateConfiguration(configuration, act.getResources().getDisplayMetrics());
		}
	}

	private void showProxyDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.use_tor_prompt)
				.setPositiveButton(R.string.menu_yes, new GreenActivityClickListener(this))
				.setNegativeButton(R.string.menu_no, new GreenNoOpClickListener(this)).show();
	}

	/**
	 * clearCacheAndDatabase reaches this through runOnUiThread, so it runs on the main thread.
	 */
	void clearWebViewCache() {
		DialogUtil.clearCache(this);
	}

	/**
	 * Clears the green history like BrowserActivity.clearPrivateData. Runs on a worker thread
	 * (ClearHistoryTask): the cache goes through the UI thread and the handler tells the user.
	 */
	void clearCacheAndDatabase() {
		// Removes the green history database by name; the boolean result is ignored, so a missing
		// database is not an error.
		deleteDatabase("HSDBManagerGreen");
		WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
		webViewDatabase.clearFormData();
		webViewDatabase.clearHttpAuthUsernamePassword();
		// Both settings screens set this flag after a history clear, and
		// SettingsActivityRed.clearPendingRestart resets it.
		setPendingRestart(true);
		// The cache clear is only queued to the main thread, so it can finish after message 1
		// below has already been sent.
		runOnUiThread(new Runnable() {
			public void run() {
				clearWebViewCache();
			}
		});
		// Message 1 follows a history clear; clearCookies sends 2 instead.
		handler.sendEmptyMessage(1);
	}

	/**
	 * Runs on a worker thread (ClearCookiesTask): empties the jar and the green cookies stored for
	 * the next swap back from hidden mode; the handler tells the user.
	 */
	void clearCookies() {
		// Clears the green cookies that BrowserActivity keeps for the swap first, then the live
		// WebView jar.
		BrowserActivity.clearCookies(this);
		clearCookieJar();
		handler.sendEmptyMessage(2);
	}

	static void clearCookieJar() {
		CookieManager cookieManager = CookieManager.getInstance();
		// From API 21, removeAllCookies runs asynchronously with a null callback, and flush writes
		// the emptied jar to storage; older releases only have the synchronous removeAllCookie.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeAllCookies(null);
			cookieManager.flush();
		} else {
			cookieManager.removeAllCookie();
		}
	}
}
