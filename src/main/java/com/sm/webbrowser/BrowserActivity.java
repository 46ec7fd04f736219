/*
 * Runs the browser screen: a tab strip over a holder view that shows one tab's WebView at a time,
 * plus a URL/search field, side menus, a site-icon grid, ads, and an optional proxy. Tabs live in
 * two index-aligned lists, `tabs` and `tabIds`, and each new tab gets an id from a counter that
 * only grows. `newTab`, `showTab` and `deleteTab` swap WebViews in and out of `tabHolder` and keep
 * `currentTab` pointing at the attached one. `onCreate` sets `settings` first, then calls
 * `loadSettings` and `initViews`; `initViews` reopens tabs through `reloadBrowser` and
 * `restoreTabs`, and `onResume` re-applies preferences through `applySettings`. Cookies for the
 * hidden mode are stored as string sets in the "setRedModeCookie" preferences file and swapped
 * into the WebView `CookieManager` by `restoreGreenCookies` once the stored PIN is typed into the
 * URL field. The listener factory methods at the end are the only places most dialog, animation
 * and playback listeners are built.
 */
package com.sm.webbrowser;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.chatlockslide.view.Introduction;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ntry.splash.OwnSplash;
import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.ads.AdConstants;
import com.sm.ads.EventTracker;
import com.sm.adnewsites.NewsSitesFragment;
import com.slidingmenu.lib.SlidingMenu;

import info.guardianproject.netcipher.proxy.OrbotHelper;
import info.guardianproject.netcipher.webkit.WebkitProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowserActivity extends Activity implements BrowserController, SideMenuCallback {

	/**
	 * `tabs` and `tabIds` must stay the same length and order: `newTab` appends to both and
	 * `deleteTab` removes the same position from both. `selectTab` and `deleteTab` turn an id into
	 * a list position with `tabIds.indexOf`.
	 */
	private List<ClickState> tabs = new ArrayList<>();
	private List<TextView> tabViews = new ArrayList<>();
	private List<Integer> tabIds = new ArrayList<>();

	/**
	 * The tab whose WebView is attached to `tabHolder`. It is null until the first `newTab`, and
	 * it is set back to null when the last tab closes or Back is long-pressed.
	 */
	public ClickState currentTab = null;

	/**
	 * These fields hold the state of a fullscreen custom view from `onShowCustomView`, and
	 * `onHideCustomView` clears them. A non-null `customView` means such a view is on screen, and
	 * a second request is refused while it is.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;
	private ValueCallback uploadCallback;
	private View customView;
	private final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	private Bitmap defaultPoster;
	private VideoView fullscreenVideo;
	/**
	 * Holds the requested orientation saved just before a custom view is shown; `onHideCustomView`
	 * restores it.
	 */
	private int originalOrientation;
	private RelativeLayout backgroundLayout;
	private FullscreenContainer customViewContainer;
	/**
	 * Each new tab takes the next value, and values are never reused. After deletions an id no
	 * longer matches its list position: with ids [0, 2, 3], id 3 sits at position 2.
	 */
	private int tabIdCounter = 0;
	final int sdkVersion = Build.VERSION.SDK_INT;
	private boolean fullscreen;
	boolean suppressTabSwitch = false;
	/**
	 * While this is true, `deleteTab` returns at once and closes nothing.
	 */
	boolean tabDeletionLocked = false;
	private String homeUrl;
	Context context;
	public BookmarkStore bookmarkStore;
	private String searchUrl;
	/**
	 * Set in `onCreate` and again in `onResume`. The static cookie helpers `saveCookie` and
	 * `restoreGreenCookies` read it, so they need the activity to have been created first.
	 */
	public static BrowserActivity instance;
	public static boolean hintBlinking = false;
	public static int launchCount = 0;
	public static boolean shareInProgress = false;
	public static boolean paused = false;
	public static boolean resumed = false;
	public static boolean adShown = false;
	public static int tabLimit = 7;
	public static boolean hiddenModeActive = false;
	public static int menuState = 0;
	/**
	 * URLs whose current WebView cookies `restoreGreenCookies` copies into preferences; the set is
	 * emptied after every swap.
	 */
	static HashSet greenModeUrls = new HashSet<>();
	/**
	 * `newTab` sets this to true when the stored native-ad counter reaches a multiple of 5.
	 */
	public static boolean showInterstitial = false;
	public static boolean initialized = false;
	public static String defaultTag = "exampleuser";
	private String lastSearch = "";
	private View videoLoadingView;
	private LinkClickHandler messageHandler;
	RelativeLayout urlBar;
	LinearLayout tabLayout;
	HorizontalScrollView tabScroll;
	AutoCompleteTextView urlInput;
	private Drawable urlIconNormal;
	private Drawable urlIconAlt;
	Drawable currentUrlIcon;
	ProgressBar progressBar;
	private LinearLayout newTabButton;
	GridView siteGrid;
	private ImageView backButton;
	private ImageView optionsButton;
	ImageView lockscreenButton;
	private ImageView rightMenuButton;
	PopupMenu optionsMenu;
	private MenuInflater menuInflater;
	private Animation upAnimation;
	private RelativeLayout tabHolder;
	SharedPreferences settings;
	private LinearLayout nativeAdContainer;
	private LinearLayout nativeAdUnit;
	private AdChoicesView nativeAdView;
	List<SiteEntry> bookmarks;
	TabLoader dataStore;
	NativeAd nativeAd;
	Activity activity;
	SharedPreferences.Editor settingsEditor;

	/**
	 * An asset that `onCreate` parses when the cached site-icon JSON is not valid JSON.
	 */
	private String defaultIconsFile = "defaulticonjson.txt";
	/**
	 * The file name handed to `BookmarkStore`, `SearchAdapter` and `addBookmark`, so they all read
	 * and write the same bookmark store.
	 */
	String bookmarksFile = "hwbbmg.dat";
	public SiteIconAdapter siteIconAdapter;
	/**
	 * Backs `siteGrid` through `siteIconAdapter`. `onCreate` fills it with the parsed sites first,
	 * then the user's stored sites, then the "Add" entry.
	 */
	public static ArrayList siteIcons;

	SiteStore dbHelper;
	List<BookmarkEntry> userSites;

	public SlidingMenu slidingMenu;
	private SideMenuHelper sideMenuHelper;
	AppEventsLogger analytics;
	private Animation slideDownAnimation;
	Animation slideUpAnimation;
	Animation blinkAnimation;

	private void loadAdView() {
		// Sends one banner request to the `AdView` in the layout; `onCreate` calls this once.
		AdView av = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		av.loadAd(adRequest);
	}

	final void clearPrivateData() {
		// Deletes that database and the WebView form and HTTP-auth data. Below JELLY_BEAN_MR2 it
		// also clears saved passwords and icons, then marks a restart as pending and clears the
		// cache.
		deleteDatabase("HSDBManagerGreen");
		WebViewDatabase webViewDatabase = WebViewDatabase
				.getInstance(BrowserActivity.this);
		webViewDatabase.clearFormData();
		webViewDatabase.clearHttpAuthUsernamePassword();
		if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2
				) {
			webViewDatabase.clearUsernamePassword();
			WebIconDatabase.getInstance().removeAllIcons();
		}
		SettingsActivityGreen.setPendingRestart(true);
		DialogUtil.clearCache(BrowserActivity.this);
	}

	private void showHintDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.app_name));
		alertDialog.setMessage(getString(R.string.hidden_hint1));
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setPositiveButton(getString(R.string.menu_ok),
				new CancelDialogListener(this));
		alertDialog.show();
	}

	private void confirmClearHistory() {
		// `onBackPressed` shows this only when the tab cannot go back, no other tab is open and
		// the home grid is not showing.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.app_name));
		alertDialog.setMessage(getString(R.string.deletebrowserhistory));
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setPositiveButton(getString(R.string.menu_yes),
				new ExitConfirmListener(this));
		alertDialog.setNegativeButton(getString(R.string.menu_no),
				new ExitListener(this));
		alertDialog.show();

	}

	final void goHome() {
		// Sends the user to the launcher in a new task; a failure to start it is only printed.
		try {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applySettings() {
		// Called at the end of `onResume`. If a tab exists, it restarts that tab's timers and
		// reopens `dataStore`, which `onPause` closes; if no tab exists, it rebuilds the views.
		// Any exception is swallowed, so a failure partway leaves the later steps undone.
		try {
			SettingsActivityRed.clearPendingRestart();
			if (searchAdapter != null) {
				searchAdapter.refreshPreferences();
				searchAdapter.refreshBookmarks();
			}
			if (currentTab != null) {
				currentTab.resumeTimers();
				currentTab.onResume();
				currentTab.bringToForeground();
				if (dataStore == null) {
					dataStore = new TabLoader(this);
				} else if (dataStore.isOpen() == false) {
					dataStore = new TabLoader(this);
				}
				bookmarks = bookmarkStore.getBookmarks(true, bookmarksFile);
			} else
				initViews();
			loadSettings();
			// In fullscreen the URL bar moves into `tabHolder` so it floats over the page;
			// otherwise it moves back to `backgroundLayout`. The `indexOfChild` checks make sure
			// the bar is moved only from the parent that holds it, since `addView` throws for a
			// view that still has a parent.
			if ((fullscreen) && (backgroundLayout != null)) {
				if (backgroundLayout.indexOfChild(urlBar) != -1) {
					backgroundLayout.removeView(urlBar);
					tabHolder.addView(urlBar);
					urlBar.bringToFront();
				}
			} else if (backgroundLayout != null) {
				if (tabHolder.indexOfChild(urlBar) != -1) {
					tabHolder.removeView(urlBar);
					backgroundLayout.addView(urlBar);
					urlBar.bringToFront();
				}
			}
			// Every live tab re-reads the preferences loaded just above; null entries are dropped
			// from the list.
			if (tabs != null) {
				int i;
				for (i = 0; i < tabs.size(); i++) {
					if (tabs.get(i) != null) {
						tabs.get(i).applyPreferences(this);
					} else
						tabs.remove(i);
				}
			} else {
				initViews();
			}
			paused = true;

		} catch (Exception e) {
		}
	}

	private synchronized void initViews() {
		// Looks up the views, empties the tab lists, wires the options popup and the URL-field
		// listeners, loads the animations and reopens `dataStore`. It then calls `reloadBrowser`
		// to open tabs and `configureTorProxy`. It reads `settings` directly, so `settings` must
		// already be assigned, as `onCreate` does before calling it.
		messageHandler = new LinkClickHandler(this);
		bookmarkStore = new BookmarkStore(this, bookmarksFile);
		backgroundLayout = (RelativeLayout) findViewById(R.id.background);
		urlBar = (RelativeLayout) findViewById(R.id.urlBar);
		newTabButton = (LinearLayout) findViewById(R.id.action_new_tab);
		backButton = (ImageView) findViewById(R.id.back);
		optionsButton = (ImageView) findViewById(R.id.options);
		rightMenuButton = (ImageView) findViewById(R.id.rightmenu);
		tabLayout = (LinearLayout) findViewById(R.id.TabLayout);
		tabHolder = (RelativeLayout) findViewById(R.id.holder);
		tabScroll = (HorizontalScrollView) findViewById(R.id.tabScroll);
		urlInput = (AutoCompleteTextView) findViewById(R.id.enterUrl);
		if (hintBlinking) startHintBlink();
		urlIconNormal = getResources().getDrawable(R.drawable.refresh);
		// `setCompoundDrawables` draws with whatever bounds a drawable already has, so both icons
		// are given a 24dp square here before `setUrlIconNormal` and `setUrlIconAlt` use them.
		urlIconNormal.setBounds(0, 0, DialogUtil.dpToPx(context, 24), DialogUtil.dpToPx(context, 24));
		urlIconAlt = getResources().getDrawable(R.drawable.refresh);
		urlIconAlt.setBounds(0, 0, DialogUtil.dpToPx(context, 24), DialogUtil.dpToPx(context, 24));
		currentUrlIcon = urlIconAlt;
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The lists are emptied so that `restoreTabs`, reached through `reloadBrowser` below,
		// rebuilds the tabs from nothing and ids line up with positions again.
		if (tabs != null)
			tabs.clear();
		else
			tabs = new ArrayList<ClickState>();
		if (tabViews != null)
			tabViews.clear();
		else
			tabViews = new ArrayList<TextView>();
		if (tabIds != null)
			tabIds.clear();
		else
			tabIds = new ArrayList<Integer>();
		homeUrl = settings.getString("home", "about:home");
		optionsMenu = new PopupMenu(context, optionsButton);
		optionsMenu.setOnMenuItemClickListener(new OptionsMenuListener(this));
		menuInflater = optionsMenu.getMenuInflater();
		menuInflater.inflate(getMenuResId(), optionsMenu.getMenu());
		android.view.View.OnTouchListener forwardListener = null;
		// `getDragToOpenListener` exists from API 19 on, and "greater than JELLY_BEAN_MR2 (18)"
		// means 19 or higher.
		if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2
				) {
			forwardListener = optionsMenu.getDragToOpenListener();
		}
		if (forwardListener != null) {
			optionsButton.setOnTouchListener(forwardListener);
		}
		optionsButton.setOnClickListener(new GoBackListener(this));
		rightMenuButton.setOnClickListener(new GoForwardListener(this));
		backButton.setOnClickListener(new StopReloadClickListener(this));
		newTabButton.setOnClickListener(new NewTabClickListener(this));
		newTabButton.setOnLongClickListener(new SavedUrlLongClickListener(this));
		urlInput.setOnFocusChangeListener(new UrlFocusChangeListener(this));
		urlInput.setOnKeyListener(new UrlKeyListener(this));
		urlInput.setOnTouchListener(new ClearButtonTouchListener(this));
		urlInput.addTextChangedListener(new UrlTextWatcher(this));
		urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
		upAnimation = AnimationUtils.loadAnimation(context,
				R.anim.up);
		slideDownAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_down);
		slideUpAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_up);
		slideDownAnimation.setAnimationListener(new ShowAfterAnimationListener(this));
		slideUpAnimation.setAnimationListener(new HideAfterAnimationListener(this));
		if (dataStore == null) {
			dataStore = new TabLoader(this);
		} else if (dataStore.isOpen() == false) {
			dataStore = new TabLoader(this);
		}
		// The WebView icon database is opened only below KITKAT.
		if (sdkVersion < Build.VERSION_CODES.KITKAT
				) {
			WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
		}
		initSearchSuggestions(urlInput);
		reloadBrowser();
		settings.getBoolean("useProxy", false);
		configureTorProxy();
	}

	private void showTorAlert() {
		// Shows the install prompt at most once: the "TorAlert" flag is committed before the
		// dialog appears, so dismissing it still counts.
		boolean tor_alert_shown = settings.getBoolean("TorAlert", false);
		if (tor_alert_shown == false) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("TorAlert", true);
			editor.commit();
			DialogInterface.OnClickListener dialogClickListener = new TorInstallDialogListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.use_tor_prompt_install)
					.setPositiveButton(R.string.menu_yes, dialogClickListener)
					.setNegativeButton(R.string.closeText, dialogClickListener).show();
		}
	}

	void runBackgroundTask() {
		// Starts a new thread on every call; `newTab` calls this each time it runs while the
		// network is connected.
		new Thread(new IdleCheckRunnable(this)).start();
	}

	final long getLastNativeAdTime() {
		// Returns 1 when nothing has been stored yet.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return settings.getLong("setNAALastTime", 1);
	}

	private int getNativeAdCounter() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		return settings.getInt("setNativeAdMobAdsCounter", 1);
	}

	final void stopOrReload() {
		// Progress below 100 means a load is running, so the button stops it; a finished page is
		// reloaded instead. With no current tab it does nothing.
		if (currentTab != null) {
			if (currentTab.getProgress() < 100) {
				currentTab.stopLoading();
			} else {
				currentTab.reload();
			}
		}
	}

	void loadNativeAd() {
		// Replaces any earlier ad object, so `bindNativeAd` ignores callbacks for older ones.
		nativeAd = new NativeAd(this, AdConstants.adPlacementId);
		nativeAd.setAdListener(new FacebookAdListener2(this));
		nativeAd.loadAd();
	}

	public static long getLastSavedTime(Context context) {
		// Reads from the "hB_udi_t" preferences file and returns 1 when unset. `onCreate` then
		// sees current time minus 1 as at least an hour, so the site icons refresh on the first
		// run.
		SharedPreferences settings = context.getSharedPreferences("hB_udi_t",
				Context.MODE_PRIVATE);
		long savedTime = settings.getLong("LastSavedTime", 1);
		System.out.println("ads_v2 saved ver " + savedTime);
		return savedTime;
	}

	void setLastNativeAdTime(long val) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor SettingsEditor = settings.edit();
		SettingsEditor.putLong("setNAALastTime", val);
		SettingsEditor.commit();
	}

	public static void saveCookieCount(Context context, int cookiesNumber) {
		// `restoreGreenCookies` stores 2 here, and `onResume` calls
		// `RedCookieStore.restoreCookies` only when it reads 2; the default read back is 1.
		SharedPreferences settings = context.getSharedPreferences("wbhLockSetting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("cookiesNumber", cookiesNumber);
		editor.commit();
	}

	public static void saveFolderName(Context context, String folderName) {
		SharedPreferences settings = context.getSharedPreferences("wbhLockSetting",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("wbhfoldername", folderName);
		editor.commit();

	}

	public static void saveFirstTimeFlag(Context context, boolean value) {
		SharedPreferences settings = context.getSharedPreferences("setFirtTimeHidden",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("booleanvalue", value);
		editor.commit();
	}

	private void animateView(final View view, Animation.AnimationListener listener) {
		// Builds a `SlideTabAnimation` from the view's measured size and runs it for 350 ms with
		// deceleration after a 150 ms delay. `new Handler()` binds to the calling thread's looper,
		// so this must run on a thread that has one, such as the UI thread.
		int measuredWidth = view.getMeasuredWidth();
		int measuredHeight = view.getMeasuredHeight();
		Animation anim = new SlideTabAnimation(this, view, measuredHeight, measuredWidth);
		if (listener != null) {
			anim.setAnimationListener(listener);
		}
		anim.setDuration(350);
		anim.setInterpolator(new DecelerateInterpolator());
		new Handler().postDelayed(new StartAnimationRunnable(this, view, anim), 150);
	}

	/**
	 * Shared statically and null until `initSearchSuggestions` succeeds. `applySettings` checks
	 * for null before refreshing it, but `bookmarkCurrentPage` does not.
	 */
	static SearchAdapter searchAdapter;

	private synchronized void initSearchSuggestions(
			AutoCompleteTextView autoCompleteTextView) {
		// If building the adapter fails, the error is printed and the field keeps its old adapter,
		// if any.
		try {
			autoCompleteTextView.setOnItemClickListener(new SuggestionItemClickListener(this, autoCompleteTextView));
			Log.d("", "Debuggmailcookies :: call adapter from " + 1);
			searchAdapter = new SearchAdapter(context, isOverlayActive(), bookmarksFile);
			autoCompleteTextView.setAdapter(searchAdapter);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("initializeSearchSuggestions  Exception "
					+ e);
		}
	}

	synchronized void fadeOutTab(final TextView tabLabel, int pos,
	                                     ClickState tab, boolean visible) {
		// Only the label and the visibility flag reach the animation; removing the label from the
		// strip is left to `RemoveTabAnimationListener`.
		animateView(tabLabel, new RemoveTabAnimationListener(this, visible, tabLabel));
	}

	void bindNativeAd(Ad ad) {
		// Ignores callbacks for any ad object other than the current `nativeAd`.
		if (ad != nativeAd) {
			return;
		}
		// Inflates a fresh ad unit and appends it to the container on every accepted call. The
		// AdChoices view is created only once, because `nativeAdView` stays set afterwards.
		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		LayoutInflater inflater = LayoutInflater.from(this);
		nativeAdUnit = (LinearLayout) inflater.inflate(R.layout.ad_unit,
				nativeAdContainer, false);
		nativeAdContainer.addView(nativeAdUnit);
		ImageView nativeAdIcon = (ImageView) nativeAdUnit
				.findViewById(R.id.native_ad_icon);
		ImageView adConver = (ImageView) nativeAdUnit
				.findViewById(R.id.adconver);
		TextView nativeAdTitle = (TextView) nativeAdUnit
				.findViewById(R.id.native_ad_title);
		TextView nativeAdBody = (TextView) nativeAdUnit
				.findViewById(R.id.native_ad_body);
		TextView nativeAdSocialContext = (TextView) nativeAdUnit
				.findViewById(R.id.native_ad_social_context);
		Button nativeAdCallToAction = (Button) nativeAdUnit
				.findViewById(R.id.native_ad_call_to_action);
		nativeAdCallToAction.setTextColor(Color.rgb(0, 0, 0));
		nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());
		NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
		nativeAd.registerViewForInteraction(nativeAdUnit);
		if (nativeAdView == null) {
			nativeAdView = new AdChoicesView(this, nativeAd, true);
			nativeAdUnit.addView(nativeAdView, 0);
		}
		nativeAdCallToAction.setOnTouchListener(newAdTouchListener());
	}

	private synchronized void showTab(ClickState tab) {
		// Saves a preview bitmap of the outgoing tab, swaps WebViews in `tabHolder`, and sets
		// `showingHome` from the new tab's start URL. It then refreshes the progress bar and the
		// URL text, using caller code 3. In fullscreen the URL bar is raised again so the newly
		// added WebView does not cover it. Any exception is only printed.
		Log.i("", "YC :: showTab ");
		try {
			if (currentTab != null) {
				currentTab.preview = captureView(currentTab.getWebView());
			}
			if (tab != null) {
				if (this.currentTab != null) {
					tabHolder.removeView(this.currentTab.getWebView());
					this.currentTab.sendToBackground();
				}
				tabHolder.addView(tab.getWebView());
				this.currentTab = tab;
				if (currentTab.getStartUrl().startsWith("about:home")) {
					ClickState.showingHome = true;
				} else {
					ClickState.showingHome = false;
				}
				this.currentTab.bringToForeground();
				this.currentTab.requestWebViewFocus();

				updateProgress(tab.getProgress());
				updateUrl(tab.getUrl(), 3);
				if (fullscreen) {
					urlBar.bringToFront();
					urlBar.requestLayout();
					urlBar.invalidate();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized void addTabView(ClickState tab, boolean update) {
		// A foreground tab (`update` true) gets its view initialized and its WebView attached. A
		// background tab only gets a strip label.
		if (update) {
			tab.initializeView();
			tabHolder.addView(tab.getWebView());
		}
		if (fullscreen) {
			urlBar.bringToFront();
			urlBar.requestLayout();
			urlBar.invalidate();
		}
		tabLayout.addView(tab.getTabView());
		// The single `upAnimation` object is shared, so each call replaces the listener set by the
		// one before.
		upAnimation
				.setAnimationListener(newTabAddListener(update, tab));
		tab.getTabView().startAnimation(upAnimation);
	}

	public static void removeCookie(String url, Context context) {
		// Drops the stored cookie set for one URL from "setRedModeCookie".
		Log.d("", "YC :: Remove Cookie " + url);
		SharedPreferences cookiePrefs = context.getSharedPreferences(
				"setRedModeCookie", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cookiePrefs.edit();
		editor.remove(url);
		editor.commit();
		editor.apply();
	}

	public static void saveCookie(String url, HashSet cookieSet) {
		// Stores the set under the URL key in "setRedModeCookie", reached through the static
		// `instance`.
		Log.d("", "YC :: Save Cookie for " + url);
		SharedPreferences cookiePrefs = instance.getSharedPreferences(
				"setRedModeCookie", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cookiePrefs.edit();
		editor.putStringSet(url, cookieSet);
		editor.commit();
	}

	public static boolean isJson(String Json) {
		// Returns true if the text parses as either a JSON object or a JSON array.
		try {
			new JSONObject(Json);
		} catch (JSONException ex) {
			try {
				new JSONArray(Json);
			} catch (JSONException ex1) {
				return false;
			}
		}
		return true;
	}

	public static int getCookieNumber(Context context) {
		SharedPreferences settings = context.getSharedPreferences("wbhLockSetting",
				Context.MODE_PRIVATE);
		return settings.getInt("cookiesNumber", 1);
	}

	/**
	 * Hidden mode counts as set exactly when a PIN is stored under MediaExtensions.passwordKey.
	 */
	public static boolean isHiddenModeSet(Context context) {
		String pass = PrefsHelper
				.getStringPref(MediaExtensions.passwordKey, context, null);
		if (pass != null) {
			return true;
		}
		return false;
	}

	public static String[] splitSessionUrls(String sessionUrl) {
		// Splits on the literal separator that `saveOpenTabs` writes, with `|` and `$` escaped for
		// the regex. For "a|$|SEPARATOR|$|b|$|SEPARATOR|$|" it gives ["a", "b"], since `split`
		// drops trailing empty strings; for "" it gives [""], which `restoreTabs` skips.
		return sessionUrl.split("\\|\\$\\|SEPARATOR\\|\\$\\|");
	}

	public static void clearCookies(Context context) {
		// Empties the whole "setRedModeCookie" file; errors are printed.
		try {
			SharedPreferences cookiePrefs = context.getSharedPreferences(
					"setRedModeCookie", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = cookiePrefs.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void logDebug(String data) {
		System.out.println(data);
	}

	private void showDownloadDialog(final String src, final String url) {
		DialogInterface.OnClickListener dialogClickListener = newLongPressListener(11, url, src);
		new AlertDialog.Builder(activity)
				.setTitle(src)
				.setMessage(
						getResources().getString(
								R.string.pleaseselectaction))
				.setPositiveButton(
						getResources().getString(
								R.string.menu_new_tab),
						dialogClickListener)
				.setNegativeButton(
						getResources().getString(
								R.string.menu_open),
						dialogClickListener)
				.setNeutralButton(
						getResources().getString(
								R.string.menu_download),
						dialogClickListener).show();
	}

	public static HashMap getCookieMap(Context context) {
		// Copies every entry into a new map, casting each value to `HashSet`. Every entry in that
		// file is therefore expected to be a string set, as `saveCookie` writes them.
		HashMap map = new HashMap();
		SharedPreferences settings = context.getSharedPreferences(
				"setRedModeCookie", Context.MODE_PRIVATE);
		Map cookieMap = settings.getAll();
		Iterator it = cookieMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			map.put((String) pairs.getKey(), (HashSet) pairs.getValue());
		}
		return map;
	}

	private void setNativeAdCounter(int currentAdCounter) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor SettingsEditor = settings.edit();
		SettingsEditor.putInt("setNativeAdMobAdsCounter", currentAdCounter);
		SettingsEditor.commit();
	}

	public static void restoreGreenCookies(Context context) {
		// Clears the current tab's cache, then saves the WebView cookies of each URL in
		// `greenModeUrls` into preferences. Next it wipes all WebView cookies and loads the red
		// cookies from `RedCookieStore`, domain by domain. `switchingCookies` stays true for the
		// whole swap.
		if (instance.currentTab != null) {
			instance.currentTab.clearCache(true);
			Log.d("", "YC clear Cache");
		}
		RedCookieStore.switchingCookies = true;
		Iterator it = greenModeUrls.iterator();
		Log.d("", "YC :: setGreenModeCookie url count of Green  "
				+ greenModeUrls.size());
		// saving cookie for Green Mode
		while (it.hasNext()) {
			String url = (String) it.next();
			ClickState.getCookieUrl(url);
			String cookies = CookieManager.getInstance().getCookie(url);
			if (cookies != null) {
				Log.d("", "YC :: Cookie found For URL " + url);
				HashMap cookieMap = getCookieMap(instance
						.getApplicationContext());
				// A stored set is reused but emptied, so the saved cookies replace the old ones
				// instead of adding to them.
				HashSet set = (HashSet) cookieMap.get(url);
				if (set != null) {
					set.clear();
				} else {
					set = new HashSet();
				}
				// Splits on ';' only, so "a=1; b=2" becomes {"a=1", " b=2"} with the leading space
				// kept.
				String[] singleCookie = cookies.split(";");
				for (int i = 0; i < singleCookie.length; i++) {
					Log.d("", "YC :: Cookie " + url
							+ " single cookie " + i);
					set.add(singleCookie[i]);
				}
				removeCookie(url, instance.getApplicationContext());
				saveCookie(url, set);
			}
		}
		// clearing current cookie for protection
		greenModeUrls.clear();
		// All WebView cookies are wiped before the red ones are written, so only the red cookies
		// remain in the cookie store afterwards.
		CookieManager.getInstance().removeAllCookie();
		Iterator iter = RedCookieStore.getRedCookies(
				instance.getApplicationContext())
				.entrySet().iterator();
		Log.d("", "YC :: get all red Cookie size ");
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String domain = (String) entry.getKey();
			HashSet set = (HashSet) entry.getValue();
			Log.d("", "YC :: domain " + domain + " Values " + set.size());
			Iterator setIterator = set.iterator();
			while (setIterator.hasNext()) {
				String cookie = (String) setIterator.next();
				String cookieUrl = ClickState.getCookieUrl(domain);
				if(cookieUrl.contains("google")){
				}
				CookieManager.getInstance().setCookie(cookieUrl, cookie);
			}
		}
		// Records 2 so that the next `onResume` calls `RedCookieStore.restoreCookies`.
		saveCookieCount(context, 2);
		RedCookieStore.switchingCookies = false;
	}

	public static void printDebug(String text) {
		System.out.println(text);
	}

	public static int getLockMode(Context context) {
		// Returns 0 when unset; `restoreTabs` checks for 0.
		SharedPreferences settings = context.getSharedPreferences("wbhLockSetting",
				Context.MODE_PRIVATE);
		return settings.getInt("wbhLock", 0);
	}

	void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}

	String parseImageExtension(String mime) {
		// Takes the text between the first '/' and the first ';'. "image/png;base64" gives "png".
		// A mime type without ';', or a null one, throws inside the try and falls back to "jpeg".
		int slash;
		String extension = "jpeg";
		try {
			slash = mime.indexOf("/");
			extension = mime.substring(slash + 1, mime.indexOf(";"));
		} catch (Exception e) {
		}
		return extension;
	}

	public static boolean isFirstTime(Context context) {
		// Returns false until `saveFirstTimeFlag(true)` has run, so `onHiddenCodeEntered` logs its
		// event only once.
		SharedPreferences settings = context.getSharedPreferences("setFirtTimeHidden",
				Context.MODE_PRIVATE);
		return settings.getBoolean("booleanvalue", false);
	}

	private void logLoadUrl(String url) {
		Log.i("", "URLCOOKIES inside deleteThisCookie " + url);
	}


	final void onHiddenCodeEntered(String input) {
		// Compares the typed text with the stored PIN, ignoring case, and does nothing when no PIN
		// is stored. On a match it clears the field, swaps cookies and opens `MainActivityRed`: an
		// existing instance is reordered to the front, otherwise a new task is started.
		String pass = PrefsHelper
				.getStringPref(MediaExtensions.passwordKey, getApplicationContext(), null);
		if (pass != null && input.equalsIgnoreCase(pass)) {
			urlInput.setText("");
			restoreGreenCookies(getApplicationContext());
			RedCookieStore.codeEntered = true;
			try {
				urlInput.setHint(getString(R.string.search_hint));
				urlInput.setHintTextColor(Color.BLACK);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (RedCookieStore.redModeRunning) {
				Intent intent = new Intent(this, MainActivityRed.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
						| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				overridePendingTransition(R.anim.trangtionanimation,
						R.anim.trangtionanimationexit);
			} else {
				System.out.println("showAdMobFull 5 " + RedCookieStore.adMobFullPending);
				Intent intent = new Intent(this, MainActivityRed.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				overridePendingTransition(R.anim.trangtionanimation,
						R.anim.trangtionanimationexit);
			}
			if (!isFirstTime(getApplicationContext())) {
				EventTracker.getInstance().sendEvent("First Time Hidden Mode", getApplicationContext());
				saveFirstTimeFlag(getApplicationContext(), true);
			}
			RedCookieStore.hiddenModeOpen = true;
		}
	}

	public void enableProxy() {
		// If Orbot is not running, asks it to start, then points the WebView proxy at the host and
		// port from settings (default localhost:8118). Any failure is logged and the proxy is left
		// unchanged.
		if (!OrbotHelper.isOrbotRunning(this)) {
			OrbotHelper.requestShowOrbotStart(this);
		}

		try {
			String proxyHost = settings.getString("useProxyHost", "localhost");
			int proxyPort = settings.getInt("useProxyPort", 8118);
			WebkitProxy.setProxy("com.pragmaticapps.hiddenwebbrowser",
					getApplicationContext(), null, proxyHost, proxyPort);
		} catch (Exception e) {
			Log.d("hwb", "error enabling web proxying", e);
		}
	}

	public void restoreTabs() {
		String urlToLaunch = null;
		if (getIntent() != null) {
			String dataString = getIntent().getDataString();
			if (dataString != null) {
				urlToLaunch = getIntent().getDataString();
				if (urlToLaunch != null) {
					if (urlToLaunch.startsWith("file://") == true) {
						DialogUtil.showMessage(
								this,
								getResources().getString(
										R.string.message_blocked_local));
						urlToLaunch = null;
					}
				}
			}
		}

		if (resumed == false) {
			int lockMode = getLockMode(getApplicationContext());
			if (lockMode == 0) {
				reserved();
			}
		}

		// When restoring is on (the default), it reopens every non-empty saved URL, then the
		// intent URL, or one blank tab if nothing else opened. The saved list is blanked on the
		// shared editor here but reaches disk only when a later call commits or applies that
		// editor.
		if (settings.getBoolean("restoreclosed", true)) {
			String mem = settings.getString("memorygr", "");
			settingsEditor.putString("memorygr", "");
			String[] urls = splitSessionUrls(mem);
			boolean startedTabs = false;
			for (int i = 0; i < urls.length; i++) {
				if (urls[i].length() > 0) {
					// Caller codes 13 to 16 only appear in `newTab`'s logging and in its check for
					// 11.
					newTab(true, urls[i], 13);
					startedTabs = true;
				}

			}
			if(urlToLaunch != null) {
				newTab(true, urlToLaunch, 14);
			} else if(startedTabs == false) {
				newTab(true, null, 15);
			}
		}
		else {
			newTab(true, urlToLaunch, 16);
		}


	}

	public synchronized void loadSettings() {
		// Loads `settings` lazily if it has not been set yet, then reads the fullscreen and
		// status-bar preferences.
		if (settings == null)
			settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		fullscreen = settings.getBoolean("fullscreen", false);
		if (settings.getBoolean("hidestatus", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		switch (settings.getInt("search", 1)) {
			case 0:
				searchUrl = settings.getString("searchurl",
						"https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=");
				if (!searchUrl.startsWith("http://")
						&& !searchUrl.startsWith("https://")) {
					searchUrl = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";
				}
				break;
			case 1:
				searchUrl = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";
				break;
			default:
				break;
		}
		onSettingsApplied();
	}

	public void onSettingsApplied() {
	}

	public synchronized void reloadBrowser() {
		restoreTabs();
	}

	public void showFindDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(getResources().getString(R.string.menu_find));

		final EditText input = new EditText(this);

		input.setHint(getResources().getString(R.string.search_hint));

		builder.setView(input);

		builder.setPositiveButton(
				getResources().getString(R.string.search_hint),
				newFindListener(input));
		builder.show();
	}

	public void showHistory() {
		new Thread(new ResetTabRunnable(this)).run();
	}

	public int getMenuResId() {
		return R.menu.main;
	}

	public void setUrlIconNormal() {
		// Leaves the icon alone while the field has focus; `setUrlIconAlt` follows the same rule.
		if (!urlInput.hasFocus()) {
			currentUrlIcon = urlIconNormal;
			urlInput.setCompoundDrawables(null, null, urlIconNormal, null);
		}
	}

	public void setUrlIconAlt() {
		if (!urlInput.hasFocus()) {
			currentUrlIcon = urlIconAlt;
			urlInput.setCompoundDrawables(null, null, urlIconAlt, null);
		}
	}

	public void closeActivity() {
		System.out.println("onResumedebug closeActivity called =================== ");
		finish();
	}

	@Override
	public void onEmptyAction() {
	}

	@Override
	public void onEmptyHook() {
	}

	@Override
	public void onEmptyPair(String key, String value) {

	}

	public Bitmap captureView(View view) {
		// A view with zero width or height makes `createBitmap` throw, and the method then returns
		// null, so a tab's `preview` may be null.
		Bitmap bm = null;
		try {
			bm = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			view.draw(canvas);
		} catch (Exception e) {

		}
		return bm;
	}

	/**
	 * Update the progress, text and progress bar.
	 *
	 * @param progress An integer corresponding to the progress, out of 100.
	 */
	@Override
	public void updateProgress(int progress) {
		Log.i("", "YC :: updateProgress " + progress);
		// Rising progress animates from the bar's current value; falling progress restarts from 0,
		// so going from 80 to 10 animates 0 to 10. Equal values do not animate. At 100 or more the
		// bar is handled by a task posted 200 ms later; below that the bar is shown and the normal
		// icon is set.
		if (progress > progressBar.getProgress()) {
			final ObjectAnimator progressAnimator = ObjectAnimator.ofInt(
					progressBar, "progress", progress);
			progressAnimator.setDuration(200);
			progressAnimator.setInterpolator(new DecelerateInterpolator());
			progressAnimator.start();
		} else if (progress < progressBar.getProgress()) {
			final ObjectAnimator progressAnimator = ObjectAnimator.ofInt(
					progressBar, "progress", 0, progress);
			progressAnimator.setDuration(200);
			progressAnimator.setInterpolator(new DecelerateInterpolator());
			progressAnimator.start();
		}
		if (progress >= 100) {
			new Handler().postDelayed(newProgressHideTask(), 200);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			setUrlIconNormal();
		}
	}

	public void openSplash(Activity activity) {
		activity.startActivity(new Intent(activity, OwnSplash.class));
	}

	/**
	 * Show a toast containing the gesture event.
	 *
	 * @param gesture
	 * The integer which represents the gesture.
	 */
	@Override
	public void showSwipeToast(int gesture) {
		// Codes 1 to 4 name a swipe direction; any other code shows an empty toast.
		String message = "";
		switch (gesture) {
			case 1:
				message = "Swipe Up";
				break;

			case 2:
				message = "Swipe Down";
				break;

			case 3:
				message = "Swipe Left";
				break;

			case 4:
				message = "Swipe Right";
				break;

			default:
				break;
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show a custom view on top of the window in fullscreen, replacing the
	 * current tab's view.
	 *
	 * @param view     the custom view.
	 * @param callback the callback to execute on dismissing the custom view.
	 */
	@Override
	public void onShowCustomView(View view, int requestedOrientation,
	                             WebChromeClient.CustomViewCallback callback) {
		// If a custom view is already showing, the new callback is told at once that its view was
		// hidden, and nothing changes. Otherwise the view is wrapped in a `FullscreenContainer` on
		// the window's decor view, the window goes fullscreen and the current tab is hidden. A
		// focused `VideoView` child gets playback listeners.
		if (view == null)
			return;
		if (customView != null && callback != null) {
			callback.onCustomViewHidden();
			return;
		}
		view.setKeepScreenOn(true);
		originalOrientation = getRequestedOrientation();
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		customViewContainer = new FullscreenContainer(this);
		customView = view;
		customViewContainer.addView(customView, fullScreenParams);
		decor.addView(customViewContainer, fullScreenParams);
		setFullscreen(true);
		currentTab.setVisibility(View.GONE);
		if ((view instanceof FrameLayout)
				&& (((FrameLayout) view).getFocusedChild() instanceof VideoView)) {
			fullscreenVideo = (VideoView) ((FrameLayout) view)
					.getFocusedChild();
			attachPlaybackListeners(fullscreenVideo);
		}
		customViewCallback = callback;
	}

	@Override
	public void onHideCustomView() {
		// Does nothing unless a custom view, its callback and a current tab all exist. Fullscreen
		// goes back to the "hidestatus" preference instead of simply turning off.
		if (customView == null || customViewCallback == null
				|| currentTab == null)
			return;
		Log.i("hwb", "onHideCustomView");
		currentTab.setVisibility(View.VISIBLE);
		customView.setKeepScreenOn(false);
		setFullscreen(settings.getBoolean("hidestatus", false));
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		if (decor != null) {
			decor.removeView(customViewContainer);
		}

		// The WebView callback is told the view is hidden only below KITKAT, and anything it
		// throws is ignored.
		if (sdkVersion < Build.VERSION_CODES.KITKAT
				) {
			try {
				customViewCallback.onCustomViewHidden();
			} catch (Throwable ignored) {
			}

		}
		customViewContainer = null;
		customView = null;
		if (fullscreenVideo != null) {
			fullscreenVideo.setOnErrorListener(null);
			fullscreenVideo.setOnCompletionListener(null);
			fullscreenVideo = null;
		}
		setRequestedOrientation(originalOrientation);

	}

	/**
	 * Return the video playback holding View.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getVideoLoadingView() {
		// Inflated on first use and then reused.
		if (videoLoadingView == null)
			videoLoadingView = LayoutInflater.from(this).inflate(
					R.layout.vlp, null);
		return videoLoadingView;
	}

	@Override
	public Bitmap getDefaultVideoPoster() {

		// Decoded once from the platform play icon and cached.
		if (defaultPoster == null) {
			defaultPoster = BitmapFactory.decodeResource(getResources(),
					android.R.drawable.ic_media_play);
		}
		return defaultPoster;
	}

	void searchTheWeb(String text) {
		logDebug("Click On Item 6 searchTheWeb " + text);
		if (!text.equals("")) {
			resetTabState();

			String query = text.trim();
			boolean hasDot = false, isIP = false, hasSpace = false, hasScheme = false, hasAbout = false;

			currentTab.stopLoading();

			if (query.startsWith("www.")) {
				query = "http://" + query;
			} else if (query.startsWith("ftp.")) {
				query = "ftp://" + query;
			}

			hasDot = query.contains(".");
			if (TextUtils.isDigitsOnly(query.replace(".", "")) && query.replace(".", "").length() >= 4 && query.contains(".")) {
				isIP = true;
			}
			hasSpace = query.contains(" ");
			hasAbout = query.contains("about:");
			hasScheme = query.startsWith("ftp://") || query.startsWith("http://") || query.startsWith("file://") || query.startsWith("https://") || isIP == true;

			// bare IP addresses get an http scheme
			if (isIP == true && (!query.startsWith("http://") || !query.startsWith("https://"))) {
				query = "http://" + query;
			}

			if ((hasSpace || hasDot == false) && hasAbout == false)
			{
				// not a URL: search with the configured engine
				try {
					query = URLEncoder.encode(query, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				logLoadUrl(searchUrl + query);
				currentTab.loadUrl(searchUrl + query);
			}
			else {
				//query contains . and no space is found
				if (hasScheme == false) {
					//set scheme
					logLoadUrl("http://" + query);
					currentTab.loadUrl("http://" + query);
				} else {
					logLoadUrl(query);
					currentTab.loadUrl(query);
				}
			}
		}
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public void updateUrl(String url, int caller) {
		System.out.println("updateUrl caller " + caller + " URL " + url);
		if (url == null) {
			if (urlInput != null) {
				urlInput.setText("");
			}
			return;
		}
		url = url.replaceFirst("http://", "");
		if(url.startsWith("file://")) {
			url = "";
		}
		urlInput.setText(url);
	}

	@Override
	public boolean isOverlayActive() {
		return false;
	}

	/**
	 * Hide the UrlBar.
	 */
	@Override
	public void hideUrlBar() {
		// Acts only in fullscreen while the bar is visible; the listener on `slideUpAnimation`
		// handles hiding the bar once the animation ends.
		if ((fullscreen) && (urlBar.isShown() == true)) {
			urlBar.bringToFront();
			urlBar.startAnimation(slideUpAnimation);
		}

	}

	/**
	 * Show the UrlBar.
	 */
	@Override
	public void showUrlBar() {
		// The reverse of `hideUrlBar`: acts only in fullscreen while the bar is hidden, and
		// `slideDownAnimation`'s listener handles showing the bar.
		if ((fullscreen) && (urlBar.isShown() == false)) {
			urlBar.bringToFront();
			urlBar.startAnimation(slideDownAnimation);
		}

	}

	@Override
	public boolean isUrlBarShown() {
		if (urlBar == null) {
			return false;
		}
		return urlBar.isShown();
	}

	public void setFullscreen(boolean enabled) {
		// Sets or clears only the FLAG_FULLSCREEN bit in the window attributes. On clearing, it
		// also resets system UI visibility on the custom view if one is shown, otherwise on
		// `tabHolder`.
		Window window = getWindow();
		WindowManager.LayoutParams winParams = window.getAttributes();
		int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		if (enabled) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
			if (customView != null)
				customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			else
				tabHolder.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}
		window.setAttributes(winParams);
	}

	@Override
	public void onCreateWindow(boolean userGesture, Message msg) {
		// Serves a page's request for a new window by opening a foreground tab with an empty URL.
		// Its WebView is handed back through the `WebViewTransport`, and `sendToTarget` completes
		// the request. A null message is ignored.
		if (msg == null)
			return;
		newTab(true, "", 1);
		WebView.WebViewTransport wvt = (WebView.WebViewTransport) msg.obj;
		wvt.setWebView(currentTab.getWebView());
		msg.sendToTarget();
	}

	public synchronized void newTab(final boolean changeTab, String intentURL,
	                                int caller) {
		try {
			// Before switching, a preview of the outgoing tab is captured, taken from the site
			// grid when home is showing.
			Log.i("", "YC :: newTab intentURL 2 " + intentURL);
			if (currentTab != null) {
				if (ClickState.showingHome) {
					if (siteGrid != null) {
						currentTab.preview = captureView(siteGrid);
					}
				} else {
					currentTab.preview = captureView(currentTab.getWebView());
				}
			}
			Log.i("hwb", "new Tab");
			suppressTabSwitch = false;
			ClickState tab;
			tab = new ClickState(activity, intentURL, false);
			urlInput.setText("");
			// Only caller code 11 clears showingHome; other codes change nothing here.
			if (caller == 11)
				ClickState.showingHome = false;
			// The new tab is appended to both lists with the next id, which keeps positions
			// aligned.
			tabs.add(tab);
			tab.setId(tabIdCounter);
			tabIds.add(tabIdCounter);
			tabIdCounter++;
			// With `changeTab` false the tab goes straight to the background, and `addTabView`
			// adds only its strip label, not its WebView.
			if (changeTab) {
				if (currentTab != null) {
					tabHolder.removeView(currentTab.getWebView());
					currentTab.sendToBackground();
				}
				currentTab = tab;
				currentTab.bringToForeground();
				currentTab.requestWebViewFocus();
				updateProgress(tab.getProgress());
				updateUrl(tab.getUrl(), 2);
			} else {
				tab.sendToBackground();
			}
			addTabView(tab, changeTab);
			// Each tab opened while online increments the stored counter, which starts at 1 when
			// unset. The fourth such tab brings it to 5, and every fifth one after that sets
			// `showInterstitial`.
			try {
				if (EventTracker.isNetworkConnected(instance) == true) {
					int adCounter = getNativeAdCounter();
					adCounter++;
					setNativeAdCounter(adCounter);
					if (adCounter % 5 == 0) {
						showInterstitial = true;
					}
					runBackgroundTask();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			// Errors are only logged, so a failure after `tabs.add` leaves a tab in the lists
			// without its label.
			logDebug("Exception in newTab" + e);
		}
	}

	@Override
	public void requestFocusNode() {

		// `requestFocusNodeHref` fills the message with details of the focused link and delivers
		// it to `LinkClickHandler`.
		if (messageHandler == null) {
			messageHandler = new LinkClickHandler(context);
		}

		Message msg = messageHandler.obtainMessage();

		if (msg != null) {
			msg.setTarget(messageHandler);
		}
		currentTab.getWebView().requestFocusNodeHref(msg);
	}

	@Override
	public synchronized void selectTab(int id) {
		// An unknown id is ignored.
		suppressTabSwitch = false;
		int pos = tabIds.indexOf(id);
		if (pos != -1) {
			showTab(tabs.get(pos));
		}
	}

	public synchronized void editBookmark(String url) {
		// Edits the first bookmark whose URL matches exactly; with no match nothing is shown. The
		// local `urlInput` hides the field of the same name inside this method.
		int pos = -1;
		for (int i = 0, l = bookmarks.size(); i < l; i++) {
			if (bookmarks.get(i).getUrl().equals(url)) {
				pos = i;
				break;
			}

		}
		if (pos != -1) {
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			alert.setTitle(getResources().getString(
					R.string.title_edit_bookmark));

			final EditText titleInput = new EditText(context);
			titleInput.setHint(getResources().getString(R.string.hint_title));
			titleInput.setText(bookmarks.get(pos).getTitle());
			titleInput.setSingleLine();

			final EditText urlInput = new EditText(context);
			urlInput.setHint(getResources().getString(R.string.hint_url));
			urlInput.setText(bookmarks.get(pos).getUrl());
			urlInput.setSingleLine();

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(titleInput);
			layout.addView(urlInput);

			alert.setView(layout);

			alert.setPositiveButton(

					getResources().getString(R.string.menu_ok),
					newBookmarkEditListener(pos, titleInput, urlInput));
			alert.show();
		}
	}

	@Override
	public void onLongPress(String src, String url) {
		// The dialog depends on the page. The bookmark page (Favorite.html in the files dir) and
		// the history page (his.html there) get their own menus; any other page is routed by `src`
		// and the WebView hit-test result. Any exception, such as a null `currentTab`, is
		// swallowed.
		try {
			WebView.HitTestResult result = null;
			lastLongPressUrl = src;
			if (currentTab.getWebView() != null) {
				result = currentTab.getWebView().getHitTestResult();
			}
			if (currentTab.getUrl().equals(
					"file://" + context.getFilesDir() + "/Favorite.html")) {
				if (url != null) {
					AlertDialog.Builder alert = new AlertDialog.Builder(activity);
					alert.setTitle(context.getResources().getString(
							R.string.menu_bookmarks));

					alert.setMessage(
							getResources().getString(
									R.string.pleaseselectaction))
							.setCancelable(true)
							.setPositiveButton(
									getResources()
											.getString(
													R.string.menu_new_tab),
									newLongPressListener(0, url, null))
							.setNegativeButton(
									getResources()
											.getString(
													R.string.menu_delete),
									newLongPressListener(1, url, null))
							.setNeutralButton(
									getResources()
											.getString(
													R.string.menu_edit),
									newLongPressListener(2, url, null));

					AlertDialog actionDialog = alert.create();
					actionDialog.show();
				}
			} else if (currentTab.getUrl().equals(
					"file://" + context.getFilesDir() + "/his.html")) {
				if (url != null) {
					AlertDialog.Builder alert = new AlertDialog.Builder(activity);
					alert.setTitle(context.getResources().getString(
							R.string.menu_bookmarks));

					alert.setMessage(
							getResources().getString(
									R.string.pleaseselectaction))
							.setCancelable(true)
							.setPositiveButton(
									getResources()
											.getString(
													R.string.menu_new_tab),
									newLongPressListener(3, url, null))
							.setNegativeButton(
									getResources()
											.getString(
													R.string.menu_delete),
									newLongPressListener(4, url, null))
							.setNeutralButton(
									getResources()
											.getString(
													R.string.menu_open),
									newLongPressListener(5, url, null));
					AlertDialog actionDialog = alert.create();
					actionDialog.show();
				}
			} else {
				if (src != null) {
					if (result != null) {

						lastLongPressUrl = src;

						if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
								|| result.getType() == WebView.HitTestResult.IMAGE_TYPE) {

							DialogInterface.OnClickListener dialogClickListener = newLongPressListener(6, url, null);
							new AlertDialog.Builder(activity)
									.setTitle(
											src.replace(
													"http://", ""))
									.setMessage(
											getResources().getString(
													R.string.pleaseselectaction))
									.setPositiveButton(
											getResources().getString(
													R.string.menu_new_tab),
											dialogClickListener)
									.setNegativeButton(
											getResources().getString(
													R.string.menu_open),
											dialogClickListener)
									.setNeutralButton(
											getResources().getString(
													R.string.menu_download),
											dialogClickListener).show();

						} else {

							// A failed decode falls back to `ClickState.pendingDownloadUrl`, which
							// is emptied once read.
							try {
								lastLongPressUrl = URLDecoder.decode(src, "UTF-8");
							} catch (UnsupportedEncodingException e1) {
								e1.printStackTrace();
								try {
									String pendingUrl = new String(ClickState.pendingDownloadUrl);
									ClickState.pendingDownloadUrl = "";
									lastLongPressUrl = URLDecoder.decode(pendingUrl, "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}

							DialogInterface.OnClickListener dialogClickListener = newLongPressListener(7, url, null);
							new AlertDialog.Builder(activity)
									.setTitle(src)
									.setMessage(
											getResources().getString(
													R.string.pleaseselectaction))
									.setPositiveButton(
											getResources().getString(
													R.string.menu_new_tab),
											dialogClickListener)
									.setNegativeButton(
											getResources().getString(
													R.string.menu_open),
											dialogClickListener)
									.setNeutralButton(
											getResources().getString(
													R.string.menu_copy),
											dialogClickListener).show();
						}
					} else {
						DialogInterface.OnClickListener dialogClickListener = newLongPressListener(8, url, src);
						new AlertDialog.Builder(activity)
								.setTitle(src)
								.setMessage(
										getResources().getString(R.string.pleaseselectaction))
								.setPositiveButton(
										getResources().getString(R.string.menu_new_tab),
										dialogClickListener)
								.setNegativeButton(
										getResources().getString(R.string.menu_open),
										dialogClickListener)
								.setNeutralButton(
										getResources().getString(
												R.string.menu_copy),
										dialogClickListener).show();
					}
				} else if (result != null) {
					// With no `src`, the hit-test extra supplies the URL: image types get the
					// download menu, and other types get the copy menu built on the extra.
					if (result.getExtra() != null) {
						String imageUrl = result.getExtra();

						try {
							lastLongPressUrl = URLDecoder.decode(imageUrl, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
							try {
								src = new String(ClickState.pendingDownloadUrl);
								ClickState.pendingDownloadUrl = "";
								lastLongPressUrl = URLDecoder.decode(src, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}

						if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
								|| result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
							DialogInterface.OnClickListener dialogClickListener = newLongPressListener(9, url, null);
							new AlertDialog.Builder(activity)
									.setTitle(imageUrl.replace("http://", ""))
									.setMessage(
											getResources().getString(
													R.string.pleaseselectaction))
									.setPositiveButton(
											getResources().getString(
													R.string.menu_new_tab),
											dialogClickListener)
									.setNegativeButton(
											getResources().getString(
													R.string.menu_open),
											dialogClickListener)
									.setNeutralButton(
											getResources().getString(
													R.string.menu_download),
											dialogClickListener).show();
						} else {
							DialogInterface.OnClickListener dialogClickListener = newLongPressListener(10, imageUrl, null);
							new AlertDialog.Builder(activity)
									.setTitle(imageUrl)
									.setMessage(
											getResources().getString(
													R.string.pleaseselectaction))
									.setPositiveButton(
											getResources().getString(
													R.string.menu_new_tab),
											dialogClickListener)
									.setNegativeButton(
											getResources().getString(
													R.string.menu_open),
											dialogClickListener)
									.setNeutralButton(
											getResources().getString(
													R.string.menu_copy),
											dialogClickListener).show();
						}
					} else if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
						// An unknown hit type with no extra uses the pending download URL captured
						// elsewhere, emptied here so it is used only once.
						logDebug("DownloadImage caller 5 downloadFile " + ClickState.pendingDownloadUrl);
						src = new String(ClickState.pendingDownloadUrl);
						ClickState.pendingDownloadUrl = "";
						showDownloadDialog(src, url);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public void addToHistory(String title, final String url) {

		final DatabaseWriteRunnable databaseWriteRunnable = new DatabaseWriteRunnable(this, url, title);
		if (url != null && url.startsWith("file://") == false) {
			Thread dbThread = new Thread(databaseWriteRunnable);
			dbThread.start();
		}
	}

	public void addUserSite(BookmarkEntry site) {
		// An exception here, such as one from a null `userSites` list, is swallowed and the site
		// is not added.
		try {
			userSites.add(site);
		}catch(Exception e) {
		}
	}

	@Override
	public void openBookmarkPage(WebView view) {
		// Builds an HTML page from the header plus one box per bookmark, sorted by the comparator,
		// with URL and title HTML-encoded. A single "no bookmark" box is written when there are
		// none.
		resetTabState();
		String bookmarkHtml = BookmarkHtml.getHeader(context);
		bookmarks = bookmarkStore.getBookmarks(true, bookmarksFile);
		boolean isEmpty = true;
		Collections.sort(bookmarks, newBookmarkComparator());
		for (SiteEntry bm : bookmarks) {
			String bmUrl = TextUtils.htmlEncode(String.valueOf(bm.getUrl()));
			String bmTitle = TextUtils.htmlEncode(String.valueOf(bm.getTitle()));
			bookmarkHtml += "<div class=\"box\"><a href=\"" + bmUrl
					+ "\" ></a><div class=\"stuff\" >"
					+ "<img height=\"" + 20 + "\" width=\"" + 20 + "\" src='http://www.google.com/s2/favicons?domain="
					+ bmUrl + "' />"
					+ "<span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"
					+ bmTitle + "</span>" + "</p></div></div>";
			isEmpty = false;
		}

		if (isEmpty) {
			bookmarkHtml = bookmarkHtml
					+ "<div class=\"box\"><a href=\"" + ""
					+ "\" ></a><div class=\"stuff\" >"
					+ "<img height=\"" + 20 + "\" width=\"" + 20 + "\" src='http://www.google.com/s2/favicons?domain="
					+ "" + "' />"
					+ "<span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"
					+ getString(R.string.nobookmark) + "</span>"
					+ "</p></div></div>";
		}
		bookmarkHtml = bookmarkHtml + "</div>" + "</body>" + "</html>";
		// The page overwrites Favorite.html in the files dir and is loaded by that path, which is
		// exactly the URL `onLongPress` checks to show the bookmark menu.
		File bookmarkWebPage = new File(context.getFilesDir(), "Favorite" + ".html");
		try (FileWriter bookmarkWriter = new FileWriter(bookmarkWebPage, false)) {
			bookmarkWriter.write(bookmarkHtml);
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("SMWebBroMainActivity.openBookmarkPage() bookmarkHtml "
				+ bookmarkHtml);
		view.loadUrl("file://" + bookmarkWebPage);
	}

	@Override
	public synchronized void deleteTab(int tabId) {
		System.out.println("Tab Deleted");
		if (tabDeletionLocked)
		{
			return;
		}
		tabLayout.clearDisappearingChildren();
		int tabPosition = tabIds.indexOf(tabId);
		if (tabPosition >= tabs.size() || tabPosition == -1)
			return;
		int pos = tabIds.indexOf(currentTab.getId());
		if (pos != -1) {
			ClickState tab = tabs.get(tabPosition);
			if (tab == null)
				return;
			// A closed tab's web URL is saved under "saveUrl" with `apply`, which also writes
			// anything else staged on the shared editor.
			if ((tab.getUrl() != null)
					&& !tab.getUrl().startsWith("file://")) {
				settingsEditor.putString("saveUrl",
						tab.getUrl()).apply();
			}
			tabScroll.smoothScrollTo(currentTab.getTabView().getLeft(), 0);
			boolean currentVis = tab.isForegroundTab();
			// With tabs [A, B, C] and B current: deleting A takes the first branch; deleting B
			// shows C first; deleting C when C is current shows B. The label fades out, the tab is
			// destroyed, and the same index is removed from both lists.
			if (pos > tabPosition) {
				if (tab.isForegroundTab())
					showTab(tabs.get(tabPosition - 1));
				fadeOutTab(tabs.get(tabPosition).getTabView(), tabPosition, tab, currentVis);
				tab.destroy();
				tabs.remove(tabPosition);
				tabIds.remove(tabPosition);
			} else if (tabs.size() > tabPosition + 1) {
				if (tab.isForegroundTab())
					showTab(tabs.get(tabPosition + 1));
				fadeOutTab(tabs.get(tabPosition).getTabView(), tabPosition, tab, currentVis);
				tab.destroy();
				tabs.remove(tabPosition);
				tabIds.remove(tabPosition);
			} else if (tabs.size() > 1) {
				if (tab.isForegroundTab())
					showTab(tabs.get(tabPosition - 1));
				fadeOutTab(tabs.get(tabPosition).getTabView(), tabPosition, tab, currentVis);
				tab.destroy();
				tabs.remove(tabPosition);
				tabIds.remove(tabPosition);
			} else if (currentTab.getUrl() != null && !currentTab.getUrl().startsWith("file://") && !currentTab.getUrl().equals(homeUrl)) {
				tabs.remove(tabPosition);
				tabIds.remove(tabPosition);
				if (settings.getBoolean("cache", false) == true
						&& currentTab != null)
					currentTab.clearCache(true);
				if (tab != null) {
					tab.pauseTimers();
					tab.destroy();
				}
				currentTab = null;
				finish();
			} else {
				closeActivity();
			}
			Log.i("hwb", "Tab Deleted");
		}
	}

	public void goBackOrCloseTab() {
		// Going back when possible, otherwise closing the tab, means Back on the first page of a
		// tab closes it.
		try {
			if (currentTab.canGoBack()) {
				currentTab.goBack();
			} else {
				deleteTab(currentTab.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void goForward() {
		try {
			if (currentTab.canGoForward()) {
				currentTab.goForward();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void clearCurrentTab() {
		// The fresh tab is opened before the old one is deleted. This leaves at least two tabs, so
		// `deleteTab` never reaches its last-tab branch, which finishes the activity.
		try {
			currentTab.getTabView().setText(getString(R.string.menu_new_tab));
			currentTab.clearData(context);
			int clearedId = currentTab.getId();
			newTab(true, null, 22);
			deleteTab(clearedId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void rateApp() {
		try {
			String app_package = getApplicationContext().getPackageName();
			// Opens the store app by market URI and falls back to the web store page when no
			// activity handles it.
			Uri uri = Uri.parse("market://details?id=" + app_package);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + app_package)));
			}
		} catch (Exception e) {
		}
	}

	public List<ClickState> getTabs() {
		return tabs;
	}

	public void saveOpenTabs() {
		if (settings.getBoolean("restoreclosed", true)) {
			String mem = "";
			for (int n = 0; n < this.tabs.size(); n++) {
				if ((this.tabs.get(n).getUrl() != null)
						&& !this.tabs.get(n).getUrl().equals(homeUrl) && !this.tabs.get(n).getUrl().startsWith("file://")) {
					mem += this.tabs.get(n).getUrl()
							+ "|$|SEPARATOR|$|";
				}
			}
			printDebug("DebugInfo saveOpenTabs key memorygr value " + mem);
			settingsEditor.putString("memorygr", mem);
			settingsEditor.commit();
		}
	}

	public void shareApp() {
		// While this is set, `onPause` leaves `resumed` true; `onResume` clears it.
		shareInProgress = true;
		String appName = getString(R.string.app_name);
		String package_name = getApplicationContext()
				.getPackageName();
		String shareBody = getString(R.string.menu_download) + " " + appName
				+ " " + getString(R.string.fromtext)
				+ " https://play.google.com/store/apps/details?id="
				+ package_name;
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(
				sharingIntent,
				getResources().getString(
						R.string.dialog_title_share)));
	}

	public void bookmarkCurrentPage() {
		String url = currentTab.getUrl();
		if (url != null && !url.startsWith("file://")) {
			bookmarkStore.addBookmark(new SiteEntry(
					currentTab.getUrl(), currentTab.getTitle()),
					bookmarksFile);
			searchAdapter.refreshBookmarks();
		}
	}

	public boolean configureTorProxy() {
		final boolean useProxy = settings.getBoolean("useProxy", true);
		final boolean torInstalled = OrbotHelper.isOrbotInstalled(this);

		boolean torRequested = false;

		// The first time Orbot is installed and "checkForTor" is unset, the user is asked once.
		// Later, installed with proxy on enables the proxy, and not installed with proxy on offers
		// installation once. Any other case turns "useProxy" off. Returns true for every case
		// except the last.
		if (torInstalled && !settings.getBoolean("checkForTor", false)) {
			torRequested = true;
			settingsEditor.putBoolean("checkForTor", true);
			settingsEditor.apply();
			DialogInterface.OnClickListener dialogClickListener = new ProxyDialogClickListener(this);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.use_tor_prompt)
					.setPositiveButton(R.string.menu_yes, dialogClickListener)
					.setNegativeButton(R.string.closeText, dialogClickListener).show();
		} else if (torInstalled & useProxy) {
			enableProxy();
			torRequested = true;
		} else if (!torInstalled & useProxy) {
			torRequested = true;
			showTorAlert();
		} else {
			settingsEditor.putBoolean("useProxy", false);
			settingsEditor.apply();
		}
		return torRequested;
	}

	private void reserved() {
	}

	public void resetTabState() {
		// Leaves the home grid state and makes the current tab visible again.
		ClickState.showingHome = false;
		if (currentTab != null) {
			currentTab.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// `instance` and `context` are set before anything that reads them. `settings` and its
		// editor are assigned before `loadSettings` and `initViews`, which both read `settings`.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_activity);
		printDebug("DebugInfo oncreate");
		activity = this;
		instance = this;
		initialized = false;
		context = this;
		RedCookieStore.hiddenModeOpen = false;
		((RelativeLayout) findViewById(R.id.relativeLayout1)).setBackgroundColor(0xff008000);
		((ImageView) findViewById(R.id.new_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
		// Installs a `java.net.CookieManager` as the process default, which is separate from the
		// WebView `CookieManager`.
		java.net.CookieManager cm = new java.net.CookieManager();
		CookieHandler.setDefault(cm);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu
				.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this,
				SlidingMenu.SLIDING_CONTENT);
		menuState = 0;
		slidingMenu.setMenu(R.layout.menu);
		slidingMenu.setSecondaryMenu(R.layout.menu2);
		slidingMenu.setSlidingEnabled(true);
		slidingMenu.setOnOpenedListener(new SlidingMenuOpenListener(this));
		sideMenuHelper = new SideMenuHelper(this,
				this);
		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		settingsEditor = settings.edit();
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(instance);
		}
		analytics = AppEventsLogger.newLogger(instance);
		siteIcons = new ArrayList();
		NewsSitesFragment.ensureFile(defaultIconsFile, getApplicationContext());
		// Uses the cached site JSON when it parses and the bundled asset otherwise.
		String jSon = SiteIconLoader.loadCachedJson(getApplicationContext());
		if (isJson(jSon) == true) {
			SiteIconLoader.parseJson(jSon);
		} else {
			SiteIconLoader.parseJson(NewsSitesFragment.readAsset(this,
					defaultIconsFile));
		}
		Bitmap addPlus = BitmapFactory.decodeResource(getResources(),
				R.drawable.add_tab);
		// The grid lists the parsed sites first, then the user's stored sites, then one "Add" entry
		// last.
		for (int a = 0; a < SiteIconLoader.sites.size(); a++) {
			StringBundle stringItem = (StringBundle) SiteIconLoader.sites.get(a);
			BookmarkEntry book = new BookmarkEntry();
			book.url = stringItem.value;
			book.title = stringItem.key;
			book.category = stringItem.category;
			siteIcons.add(new ListEntry(null, stringItem.key, book, stringItem.value));
		}
		dbHelper = new SiteStore(getApplicationContext());
		userSites = dbHelper.getAllSites();
		for (int a = 0; a < userSites.size(); a++) {
			BookmarkEntry site = userSites.get(a);
			siteIcons.add(new ListEntry(null, site.title, site, ""));
		}
		siteIcons.add(new ListEntry(addPlus, "Add", null, ""));
		siteGrid = (GridView) findViewById(R.id.siteicons);
		siteIconAdapter = new SiteIconAdapter(this, R.layout.row_grid, siteIcons);
		siteGrid.setAdapter(siteIconAdapter);
		siteGrid.setOnItemClickListener(new SuggestionClickListener(this));
		siteGrid.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		lockscreenButton = (ImageView) findViewById(R.id.lockscreen);
		// With a PIN set, the lockscreen button is hidden; without one it plays a looping zoom
		// animation.
		hiddenModeActive = isHiddenModeSet(getApplicationContext());
		if (hiddenModeActive) {
			lockscreenButton.setVisibility(View.GONE);
		} else {
			lockscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen));
			AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.zoom_in_out_animation);
			set.setTarget(lockscreenButton);
			set.start();
		}
		lockscreenButton.setOnClickListener(new PasswordSettingClickListener(this));
		loadSettings();
		initViews();
		// Registered here and unregistered in `onDestroy`, so the two must stay paired.
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadReceiver, filter);
		loadAdView();
		scheduleStartup();
		loadNativeAd();
		analytics.logEvent("fb_mobile_content_view");
		long t = BrowserActivity.getLastSavedTime(getApplicationContext());
		// Refreshes the site icons when at least one hour has passed since the saved time.
		if ((System.currentTimeMillis() - t) >= DateUtils.HOUR_IN_MILLIS) {
			SiteIconLoader loader = new SiteIconLoader(activity);
			loader.refresh();
		}
		boolean externalLinkOpened = false;
		Intent intent = getIntent();
		String intentURL = null;
		if (intent != null) {
			intentURL = intent.getDataString();
			Log.i("", " intentURL 1 " + intentURL);
			if (intentURL != null) {
				// restoreTabs (from initViews) has opened it already, refusing file:// links.
				externalLinkOpened = true;
			}
		}
		// The splash opens only when no link came in with the intent and the network is connected.
		if(externalLinkOpened == false && EventTracker.isNetworkConnected(instance)) {
			openSplash(this);
		}
	}

	@Override
	protected void onResume() {
		// If the last cookie swap recorded 2, the red cookies are restored. The lockscreen icon
		// changes to match whether a PIN is now set. `applySettings` runs last, once the static
		// flags have been reset.
		super.onResume();
		instance = this;
		sideMenuHelper.onResume();
		Introduction.showIfNeeded(instance);
		if (BrowserActivity.getCookieNumber(getApplicationContext()) == 2) {
			RedCookieStore.restoreCookies(getApplicationContext());
		}
		AppEventsLogger.activateApp(this);
		RedCookieStore.hiddenModeOpen = false;
		hiddenModeActive = isHiddenModeSet(getApplicationContext());
		if (hiddenModeActive) {
			lockscreenButton.setVisibility(View.GONE);
		}
		hiddenModeActive = isHiddenModeSet(getApplicationContext());
		if (hiddenModeActive) {
			lockscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.hiddendoor));
		} else {
			lockscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen));
		}
		((RelativeLayout) findViewById(R.id.relativeLayout1)).setBackgroundColor(0xff008000);
		((ImageView) findViewById(R.id.new_tab_img)).setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
		printDebug("DebugInfo onResume 1");
		resumed = true;
		System.out.println("showAdMobFull 4 " + adShown);
		if (adShown) {
			adShown = false;
		}
		if (shareInProgress) {
			shareInProgress = false;
		}
		applySettings();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public synchronized void onBackPressed() {
		System.out.println("debug share back 2");
		// When the tab can go back, a tab that is not in the foreground hides the custom view
		// instead of navigating. Without history, several tabs let the tab consume Back or else
		// close it. A lone tab on the home grid hides the grid, and otherwise a confirmation
		// dialog is shown.
		showUrlBar();
		if (currentTab.canGoBack()) {
			if (!currentTab.isForegroundTab()) {
				onHideCustomView();
			} else {
				currentTab.goBack();
			}
			return;
		} else {
			int tabCount = 1;
			try {
				tabCount = tabs.size();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (tabCount > 1) {
				if (currentTab.consumeBackPress()) {
					return;
				} else {
					deleteTab(currentTab.getId());
					return;
				}
			} else if (ClickState.showingHome) {
				ClickState.showingHome = false;
				urlInput.setText("");
				currentTab.setVisibility(View.GONE);
				return;
			} else {
				confirmClearHistory();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 is the file-chooser result. A cancel or a missing intent delivers null,
		// so the pending upload always gets an answer, and the callback is dropped after one use.
		if (requestCode == 1) {
			if (null == uploadCallback)
				return;
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			uploadCallback.onReceiveValue(result);
			uploadCallback = null;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		printDebug("DebugInfo onPause");
		// `resumed` turns false except while sharing. The tab's timers are paused, and `dataStore`
		// is closed; `applySettings` and `initViews` reopen it.
		resumed = false;
		if (shareInProgress) {
			resumed = true;
		}
		System.out.println("onResumedebug broswerActivity pause");
		paused = true;
		if (currentTab != null) {
			currentTab.pauseTimers();
			currentTab.onPause();
		}
		if (dataStore != null) {
			if (dataStore.isOpen() == true) {
				dataStore.close();
			}
		}
	}

	@Override
	protected void onRestart() {
		System.out.println("onResumedebug onRestart calling broswerActivity ");
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("debug share back 1");
		// Enter in the URL field runs a search or load, and the key still goes on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && urlInput.hasFocus()) {
			String url = urlInput.getText().toString();
			searchTheWeb(url);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long Back press destroys every tab, clearing the cache first when the "cache" setting
		// is on, and finishes. Every key long press reports itself as handled.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (settings.getBoolean("cache", false) == true
						&& currentTab != null) {
					currentTab.clearCache(true);
					Log.i("hwb", "Cache Cleared");
				}
				currentTab = null;
				for (int a = 0; a < tabs.size(); a++) {
					if (tabs.get(a) != null) {
						tabs.get(a).destroy();
					}
				}
				tabs.clear();
				finish();
				return true;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		System.out.println("onResumedebug onDestroy calling broswerActivity ");
		paused = false;
		if (dataStore != null) {
			if (dataStore.isOpen() == true) {
				dataStore.close();
			}
		}
		// Unregisters the receiver that `onCreate` registered.
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	/**
	 * Built when the activity is constructed, so it already exists when `onCreate` registers it.
	 */
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
	/**
	 * Holds the URL of the latest long press, URL-decoded when decoding works.
	 */
	String lastLongPressUrl = "";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	public void scheduleStartup() {
		// Runs `RateAppRunnable` 100 ms after startup on the UI thread's handler.
		new Handler().postDelayed(new RateAppRunnable(this), 100);
	}

	public void startHintBlink()
	{
		// Shows the hint in red with an explanation dialog and clears `hintBlinking`, so it runs
		// only when that flag is set again; `onHiddenCodeEntered` turns the hint back to black.
		urlInput.setHint(getString(R.string.hidden_hint1));
		urlInput.setHintTextColor(Color.RED);
		showHintDialog();
		hintBlinking = false;
		blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		urlInput.startAnimation(blinkAnimation);
	}

	/*
	 * Listener hooks: each builds the listener that BrowserActivity attaches at one place. AppState
	 * (the red browser) overrides them to attach the red twins.
	 */

	/**
	 * kind picks the long-press dialog: 0-2 bookmark page (new tab, delete, edit), 3-5 history page
	 * (new tab, delete, open), 6 image, 7 link, 8 link with title, 9 hit-test image, 10 other text,
	 * 11 unknown type. text is the first String each listener takes; url is the second, if any.
	 */
	DialogInterface.OnClickListener newLongPressListener(int kind, String text, String url) {
		switch (kind) {
			case 0: return new ReloadConfirmListener(this, text);
			case 1: return new BookmarkRenameListener(this, text);
			case 2: return new UrlActionListener(this, text);
			case 3: return new OpenLinkListener(this, text);
			case 4: return new SearchListener(this, text);
			case 5: return new RemoveBookmarkListener(this, text);
			case 6: return new ImageDownloadListener(this, text);
			case 7: return new LinkMenuListener(this, text);
			case 8: return new LinkMenuWithTitleListener(this, text, url);
			case 9: return new ImageMenuListener(this, text);
			case 10: return new TextMenuListener(this, text);
			// Kinds outside 0 to 10 fall through to here, including the 11 from
			// `showDownloadDialog`, which like kind 8 passes a second URL.
			default: return new DownloadLinkMenuListener(this, text, url);
		}
	}

	DialogInterface.OnClickListener newBookmarkEditListener(int pos, EditText title, EditText url) {
		return new BookmarkEditDialogListener(this, pos, title, url);
	}

	DialogInterface.OnClickListener newFindListener(EditText input) {
		return new TextInputDialogListener(this, input);
	}

	Animation.AnimationListener newTabAddListener(boolean update, ClickState tab) {
		return new ScrollAfterAnimationListener(this, update, tab);
	}

	Runnable newProgressHideTask() {
		return new HideAndResetRunnable(this);
	}

	void attachPlaybackListeners(VideoView video) {
		// One listener class handles both playback errors and completion, so either event ends the
		// fullscreen video the same way.
		video.setOnErrorListener(new PlaybackCompletionListener(this));
		video.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	java.util.Comparator newBookmarkComparator() {
		return new BookmarkTitleComparator(this);
	}

	View.OnTouchListener newAdTouchListener() {
		return new NoOpTouchListener(this);
	}
}
