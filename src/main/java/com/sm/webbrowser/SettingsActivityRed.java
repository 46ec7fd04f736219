/*
 * Builds the red settings screen in the same way as the green one. onCreate reads the shared
 * "settings" preferences, binds each box through refreshRows and attaches a listener to every row;
 * those listeners call back here for the dialogs, the reset and the clears. Red adds a face-down
 * lock switch, ad-block options, an about dialog, a settings reset and a PIN change. clearHistory
 * and clearCookies run on worker threads and report through handler. The restart flag lives in
 * SettingsActivityGreen, so both screens share one value.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebViewDatabase;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.pragmaticapps.hiddenwebbrowser.R;

/**
 * Settings of the red (hidden) browser. Every row writes the "settings" preferences that the
 * browsers and the face-down watch read.
 */
public class SettingsActivityRed extends Activity {

	/**
	 * Static, so it is fixed once the class loads; refreshRows compares it with KITKAT.
	 */
	static int sdkVersion = Build.VERSION.SDK_INT;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	Context context;
	/**
	 * Declared as CompoundButton, but on API 19 and later refreshRows casts it to Switch, so the
	 * layout must hold a Switch there.
	 */
	CompoundButton flashCheckBox;
	CompoundButton adsRemCheckBox;
	CompoundButton javascriptCheckBox;
	Switch cookiesSwitch;
	Switch fullscreenSwitch;
	Switch faceDownSwitch;
	ClearMessageHandler handler;

	/** The flag is shared with the green screen, which sets it. */
	static void clearPendingRestart() {
		SettingsActivityGreen.setPendingRestart(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.settings_red);
		preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// The single editor that resetSettings clears and commits through.
		editor = preferences.edit();
		// Created on the main thread, so the background clears report there.
		handler = new ClearMessageHandler(this);
		flashCheckBox = (CompoundButton) findViewById(R.id.settings_flash);
		adsRemCheckBox = (CompoundButton) findViewById(R.id.settings_ads);
		javascriptCheckBox = (CompoundButton) findViewById(R.id.settings_javascript);
		cookiesSwitch = (Switch) findViewById(R.id.settings_cookies);
		fullscreenSwitch = (Switch) findViewById(R.id.settings_fullscreen);
		faceDownSwitch = (Switch) findViewById(R.id.settings_facedown);
		// Must run after every findViewById above, because bind calls setChecked on each of these
		// views.
		refreshRows();
		findViewById(R.id.settings_row_ads).setOnClickListener(new AdsRemCheckBoxToggleListener(this));
		findViewById(R.id.settings_row_adblock).setOnClickListener(new AdBlockOptionsListener(this));
		// The cookies, fullscreen and face-down rows share one listener class, which is handed the
		// switch it toggles.
		findViewById(R.id.settings_row_cookies).setOnClickListener(new SwitchToggleListener2(this, cookiesSwitch));
		findViewById(R.id.settings_row_javascript).setOnClickListener(new JavascriptCheckBoxToggleListener(this));
		findViewById(R.id.settings_row_fullscreen).setOnClickListener(new SwitchToggleListener2(this, fullscreenSwitch));
		findViewById(R.id.settings_row_facedown).setOnClickListener(new SwitchToggleListener2(this, faceDownSwitch));
		findViewById(R.id.settings_row_text_size).setOnClickListener(new TextSizeDialogListener(this));
		findViewById(R.id.settings_row_clear_history).setOnClickListener(new HistoryDialogListener(this));
		findViewById(R.id.settings_row_clear_cookies).setOnClickListener(new CookiesDialogListener(this));
		findViewById(R.id.settings_row_help).setOnClickListener(new HelpButtonListener(this));
		findViewById(R.id.settings_row_about).setOnClickListener(new AboutDialogListener(this));
		findViewById(R.id.settings_row_reset).setOnClickListener(new ResetSettingsListener(this));
		findViewById(R.id.settings_row_change_pin).setOnClickListener(new PasswordUpdateListener(this));
	}

	/**
	 * Shows each row's stored state with the defaults its readers use. From KitKat on Flash is
	 * gone, so the Flash row and box get the listeners that warn; the other rows follow suit.
	 */
	void refreshRows() {
		// Example: on API 19 the flash row gets SwitchFlashToggleListener with flashCheckBox cast
		// to Switch; on API 18 it gets FlashCheckBoxToggleListener, and the box gets
		// FlashEnableListener2.
		boolean switches = sdkVersion >= Build.VERSION_CODES.KITKAT;
		bind(flashCheckBox, preferences.getInt("enableflash", 0) != 0,
				switches ? new FlashCheckListener2(this) : new FlashEnableListener2(this));
		bind(adsRemCheckBox, preferences.getBoolean("AdsRem", true),
				switches ? new AdsRemSwitchListener(this) : new AdsRemCheckListener(this));
		bind(cookiesSwitch, preferences.getBoolean("cookies", true), new CookiesPrefListener(this));
		bind(javascriptCheckBox, preferences.getBoolean("java", true), new JavaPrefListener(this));
		bind(fullscreenSwitch, preferences.getBoolean("fullscreen", false),
				switches ? new FullscreenSwitchListener2(this) : new FullscreenPrefListener(this));
		// Face-down locking shows as off until the user turns it on.
		bind(faceDownSwitch, preferences.getBoolean("facedownlock", false), new FaceDownLockListener(this));
		findViewById(R.id.settings_row_flash).setOnClickListener(switches
				? new SwitchFlashToggleListener(this, (Switch) flashCheckBox) : new FlashCheckBoxToggleListener(this));
	}

	/** Sets the box while a listener that stores nothing is attached, then attaches the real one. */
	private void bind(CompoundButton box, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		// Keeps setChecked from firing the previous real listener, which would treat the restored
		// value as a user change.
		box.setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));
		box.setChecked(checked);
		box.setOnCheckedChangeListener(listener);
	}

	void enableFlashSupport() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.settings_flash));
		builder.setMessage(getString(R.string.settings_flash_message));
		builder.setPositiveButton(getString(R.string.settings_flash_always), new FlashAlwaysListener2(this));
		builder.setNegativeButton(getString(R.string.settings_flash_on_demand), new FlashOnDemandListener2(this));
		builder.setOnCancelListener(new FlashCancelListener2(this));
		builder.show();
	}

	void showAboutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.settings_about_message));
		builder.setPositiveButton(getString(R.string.menu_ok), null);
		builder.show();
	}

	/** The ad-block options: blocking on or off, through the ads box so its listener stores it. */
	void showAdBlockOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.settings_adblock));
		// The one-item list starts from the ads box's current state, and each tick is copied
		// straight onto the box.
		builder.setMultiChoiceItems(new CharSequence[] { getString(R.string.settings_ads) },
				new boolean[] { adsRemCheckBox.isChecked() }, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						adsRemCheckBox.setChecked(isChecked);
					}
				});
		// OK only closes the dialog, because every tick has already been applied to the box.
		builder.setPositiveButton(getString(R.string.menu_ok), null);
		builder.show();
	}

	/** Clears the "settings" preferences, so every reader falls back to its default. */
	void resetSettings() {
		// Removes every key in "settings", including language and facedownlock; commit finishes
		// before refreshRows reads the defaults back onto the boxes.
		editor.clear();
		editor.commit();
		refreshRows();
	}

	/**
	 * Clears the red history like BrowserActivity.clearPrivateData clears the green one. Runs on
	 * a worker thread (HistoryClearRunnable): the cache goes through the UI thread and the
	 * handler tells the user.
	 */
	void clearHistory() {
		// Removes the red history database by name; the pending-restart flag set below is the one
		// held by SettingsActivityGreen.
		deleteDatabase("HSDBManagerRed");
		WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this);
		webViewDatabase.clearFormData();
		webViewDatabase.clearHttpAuthUsernamePassword();
		SettingsActivityGreen.setPendingRestart(true);
		// Only queued to the main thread, so the cache may still be clearing when message 1 is
		// sent.
		runOnUiThread(new Runnable() {
			public void run() {
				DialogUtil.clearCache(SettingsActivityRed.this);
			}
		});
		handler.sendEmptyMessage(1);
	}

	/**
	 * Runs on a worker thread (CookiesClearRunnable): empties the jar and the red cookies stored
	 * while green is in front; the handler tells the user.
	 */
	void clearCookies() {
		// Empties the red cookie preferences named by RedCookieStore and commits before the live
		// jar is cleared.
		getSharedPreferences(RedCookieStore.RED_COOKIES, Context.MODE_PRIVATE).edit().clear().commit();
		SettingsActivityGreen.clearCookieJar();
		handler.sendEmptyMessage(2);
	}
}
