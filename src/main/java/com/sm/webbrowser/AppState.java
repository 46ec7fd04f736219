/*
 * The red browser plugs its own listeners, colour and storage into BrowserActivity's hooks.
 * onCreate sets fields that the base onCreate reads, then rewires the views the base built.
 * onResume repaints after the base and starts face-down sensing, which onPause stops. The static
 * hidden-mode gate methods keep their state in the "wbhLockSetting" preferences and the cookie
 * jar, so FaceDownLockService and ScreenOffReceiver can use them. The factory overrides give
 * BrowserActivity the red listener classes.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.NativeAd;
import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.ads.AdConstants;

import java.io.File;

/**
 * The red (hidden-mode) browser: BrowserActivity with the red listeners, a red background, its own
 * bookmarks file ("hwbbmr.dat") and history database (TabLoader picks "HSDBManagerRed" for an
 * AppState). MainActivityRed extends it and is the activity that is started.
 */
public class AppState extends BrowserActivity {

	/**
	 * Boxed, so null until a red browser has been created.
	 */
	public static Boolean redTheme;
	public static Boolean innerActivityOpen;
	public static boolean fromDownloads, useHiddenFolder, hiddenFolderEnabled, encryptionEnabled,
			idleExpired, messageShown;
	public static int pendingDownloads;
	/** The running red browser; ExitListener and ExitConfirmListener finish it. */
	public static Activity currentActivity;

	/**
	 * Held in a final field so onCreate registers, and onDestroy unregisters, the same object.
	 */
	private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver();

	/**
	 * debug and log both pass straight to logDebug and behave the same.
	 */
	public static void debug(String data) {
		logDebug(data);
	}

	public static void log(String data) {
		logDebug(data);
	}

	public static void showToast(Context context, String message) {
		DialogUtil.showMessage(context, message);
	}

	/** Swaps the high and low 4 bits of b; applying it twice gives b back. */
	public static byte swapNibbles(byte b) {
		// Example: for 0x3A, the low nibble A moves up to A0 and the high 3 moves down to 03,
		// giving 0xA3. The 0x0f mask after the shift drops the sign bits that >> copies in for
		// negative bytes.
		return (byte) (((b & 0x0f) << 4) | ((b >> 4) & 0x0f));
	}

	/** Tells the media scanner about file, through the running red browser's context. */
	public static void scanFile(File file) {
		// Nothing is scanned until a red browser has set currentActivity.
		if (currentActivity != null) {
			MediaScannerConnection.scanFile(currentActivity.getApplicationContext(),
					new String[] { file.getAbsolutePath() }, null, null);
		}
	}

	/**
	 * The bookmarks file and the download receiver are set before BrowserActivity.onCreate, which
	 * builds the bookmark store from the file and registers the receiver (unregistering it in
	 * onDestroy). The views it set up then get the red listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		bookmarksFile = "hwbbmr.dat";
		downloadReceiver = new DownloadCompleteReceiver2(this);
		redTheme = Boolean.TRUE;
		currentActivity = this;
		super.onCreate(savedInstanceState);
		// These calls replace listeners the base onCreate put on the same views, so they must come
		// after super.onCreate.
		findViewById(R.id.options).setOnClickListener(new LeftMenuClickListener(this));
		findViewById(R.id.rightmenu).setOnClickListener(new RightMenuClickListener(this));
		findViewById(R.id.back).setOnClickListener(new PageLoadToggleListener(this));
		View newTabButton = findViewById(R.id.action_new_tab);
		newTabButton.setOnClickListener(new OpenHomeClickListener(this));
		newTabButton.setOnLongClickListener(new RestoreTabLongClickListener(this));
		urlInput.setOnFocusChangeListener(new UrlFocusChangeListener2(this));
		urlInput.setOnKeyListener(new UrlKeyListener2(this));
		urlInput.setOnTouchListener(new ClearUrlTouchListener(this));
		urlInput.setOnEditorActionListener(new UrlEditorActionListener2(this));
		urlInput.setOnItemClickListener(new SuggestionSelectListener(this, urlInput));
		optionsMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
		slideUpAnimation.setAnimationListener(new HideViewAnimationListener(this));
		siteGrid.setOnItemClickListener(new SuggestionItemClickListener2(this));
		siteGrid.setOnItemLongClickListener(new BookmarkLongClickListener(this));
		lockscreenButton.setOnClickListener(new PasswordSettingClickListener2(this));
		slidingMenu.setOnOpenedListener(new SlidingMenuOpenedListener(this));
		// SCREEN_OFF reaches only receivers registered at run time.
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		applyRedTheme();
	}

	/** BrowserActivity.onResume paints the green colour and the lock button, so this runs after it. */
	@Override
	protected void onResume() {
		super.onResume();
		// The static fields are set again on each resume, so they point back to this browser
		// whenever it returns to the front.
		redTheme = Boolean.TRUE;
		currentActivity = this;
		applyRedTheme();
		// The face-down watch runs while the red browser is in front.
		FaceDownLockService.getInstance(this, this);
		// getInstance is called first, with this activity as both arguments, and only then is
		// sensing started.
		FaceDownLockService.startSensing();
	}

	@Override
	protected void onPause() {
		// Stopped before the base onPause runs, the reverse of the order in onResume.
		FaceDownLockService.stopSensing();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before the base onDestroy, which unregisters the download receiver.
		unregisterReceiver(screenOffReceiver);
		super.onDestroy();
	}

	/** Green's saved tabs ("memorygr") are not red's: the red browser opens with one home tab. */
	@Override
	public void restoreTabs() {
		// Instead of restoring saved tabs, opens exactly one new tab.
		newTab(true, null, 15);
	}

	private void applyRedTheme() {
		// Opaque ARGB colour; the leading ff is full alpha.
		findViewById(R.id.relativeLayout1).setBackgroundColor(0xffcc0000);
		// The base onResume shows the lock button, so hiding it is repeated on every resume.
		lockscreenButton.setVisibility(View.GONE);
	}

	@Override
	public void scheduleStartup() {
		// Posted 100 ms later on the handler of the calling thread, so startup work runs after the
		// current message finishes.
		new Handler().postDelayed(new DeferredInitTask(this), 100);
	}

	@Override
	void loadNativeAd() {
		nativeAd = new NativeAd(this, AdConstants.adPlacementId);
		nativeAd.setAdListener(new AdLoadListener(this));
		nativeAd.loadAd();
	}

	@Override
	void runBackgroundTask() {
		// Runs on a new plain thread, not the UI thread.
		new Thread(new IdleCheckRunnable2(this)).start();
	}

	/** Shows the history page. */
	@Override
	public void showHistory() {
		// run() is called directly, so ResetTabTask executes on the calling thread.
		new ResetTabTask(this).run();
	}

	/** Records a visited page in the red history. */
	@Override
	public void addToHistory(String title, final String url) {
		if (url != null && url.startsWith("file://") == false) {
			new Thread(new SaveRecordTask(this, url, title)).start();
		}
	}

	/** The red close animation: the tab label slides down, then shrinks to nothing. */
	@Override
	synchronized void fadeOutTab(final TextView tabLabel, int pos, ClickState tab, boolean visible) {
		// The label's size is measured now, before the animation changes it.
		Animation anim = new SlideShrinkAnimation(this, tabLabel, tabLabel.getMeasuredHeight(),
				tabLabel.getMeasuredWidth());
		anim.setAnimationListener(new TabCloseAnimationListener(this, visible, tabLabel));
		anim.setDuration(350);
		anim.setInterpolator(new DecelerateInterpolator());
		// The animation starts 150 ms later and lasts 350 ms, so the label is gone about 500 ms
		// after the call.
		new Handler().postDelayed(new StartAnimationRunnable2(this, tabLabel, anim), 150);
	}

	@Override
	DialogInterface.OnClickListener newLongPressListener(int kind, String text, String url) {
		// kind picks the long-press menu action; any value outside 0 to 10 gets the link download
		// listener.
		switch (kind) {
			case 0: return new OpenInNewTabListener(this, text);
			case 1: return new SaveBookmarkListener(this, text);
			case 2: return new DeleteTabListener(this, text);
			case 3: return new LoadUrlClickListener(this, text);
			case 4: return new WriteFileListener(this, text);
			case 5: return new CopyLinkListener(this, text);
			case 6: return new ImageDownloadDialogListener(this, text);
			case 7: return new CopyUrlDialogListener(this, text);
			case 8: return new CopyTextDialogListener(this, text, url);
			case 9: return new DownloadDialogListener(this, text);
			case 10: return new CopyPageUrlListener(this, text);
			default: return new DownloadLinkDialogListener(this, text, url);
		}
	}

	@Override
	DialogInterface.OnClickListener newBookmarkEditListener(int pos, EditText title, EditText url) {
		return new TabEditListener(this, pos, title, url);
	}

	@Override
	DialogInterface.OnClickListener newFindListener(EditText input) {
		return new TextEntryClickListener(this, input);
	}

	@Override
	Animation.AnimationListener newTabAddListener(boolean update, ClickState tab) {
		return new MenuAnimationListener(this, update, tab);
	}

	@Override
	Runnable newProgressHideTask() {
		return new HideViewTask(this);
	}

	@Override
	void attachPlaybackListeners(VideoView video) {
		video.setOnErrorListener(new MediaPlayerListener(this));
		// Errors and completion each get their own MediaPlayerListener object.
		video.setOnCompletionListener(new MediaPlayerListener(this));
	}

	@Override
	java.util.Comparator newBookmarkComparator() {
		return new BookmarkNameComparator(this);
	}

	@Override
	View.OnTouchListener newAdTouchListener() {
		return new NoOpTouchListener2(this);
	}

	// --- hidden-mode gate ---
	/**
	 * What laying the phone face down does (FaceDownLockService.handleTilt). 0: red cookies are in
	 * the jar and the screen has not gone off since: open green. 1: the same after a screen-off:
	 * open green unless a tilt did so less than a minute ago, else home. 2: green cookies are in
	 * the jar: open green when a PIN is set, else home. (3, always home, is not produced.)
	 */
	public static int getAppState(Context context) {
		// With red cookies in the jar, the stored screenOffMode decides: 0 by default, or 1 once a
		// screen-off was recorded. Any other cookie number returns 2.
		if (getCookieNumber(context) == 2) {
			return context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE)
					.getInt("screenOffMode", 0);
		}
		return 2;
	}

	/**
	 * 0 when never set.
	 */
	public static long getLastBackgroundTime(Context context) {
		return context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE)
				.getLong("lastBackgroundTime", 0);
	}

	public static void setLastBackgroundTime(Context context, long time) {
		context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).edit()
				.putLong("lastBackgroundTime", time).commit();
	}

	/** 1 when a hidden-mode PIN is stored, else 0. */
	public static int getPinState(Context context) {
		return isHiddenModeSet(context) ? 1 : 0;
	}

	/**
	 * ScreenOffReceiver records 1 when the screen goes off while red cookies are in the jar; the
	 * swap back to green resets it to 0.
	 */
	public static void setScreenOffMode(Context context, int mode) {
		// Mode 0 is always written. A non-zero mode is written only while red cookies are in the
		// jar, so a screen-off during green browsing leaves the mode unchanged.
		if (mode == 0 || getCookieNumber(context) == 2) {
			context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE).edit()
					.putInt("screenOffMode", mode).commit();
		}
	}

	/** The reverse of restoreGreenCookies, made before green opens: red cookies stored, green back. */
	public static void setGreenModeCookie(Context context) {
		RedCookieStore.hiddenModeOpen = false;
		RedCookieStore.restoreCookies(context);
	}
	// --- end hidden-mode gate ---
}
