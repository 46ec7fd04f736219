/*
 * Hosts a ViewPager of add-site pages behind action-bar tabs. The tabs and the pager follow each
 * other: onTabSelected moves the pager, and PageChangeListener moves the tab selection on a swipe.
 * The static instance lets fragments, listeners and adapters in this package reach the activity.
 * Face-down sensing runs only while the activity is resumed. The screen finishes whenever it is
 * paused or left with back.
 */
package com.sm.adnewsites;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.pragmaticapps.hiddenwebbrowser.R;
import com.sm.filetabs.TabsPagerAdapter;
import com.sm.webbrowser.AppState;
import com.sm.webbrowser.FaceDownLockService;
import com.sm.webbrowser.MainActivityGreen;
import com.sm.webbrowser.MainActivityRed;

public class AddSiteMainActivity extends FragmentActivity implements ActionBar.TabListener {

	private ViewPager pager;
	private TabsPagerAdapter adapter;
	ActionBar actionBar;
	public static AddSiteMainActivity instance;
	// Tab titles
	private String[] tabTitles = { "Recommended", "Manual" };

	/**
	 * Starts the main screen that matches the current theme and then closes this one. If
	 * AppState.redTheme holds neither Boolean constant, nothing is started.
	 */
	public void onBackPressed() {
		if (AppState.redTheme == Boolean.TRUE) {
			Intent intent = new Intent(getApplicationContext(), MainActivityRed.class);
			startActivity(intent);
		}

		else if (AppState.redTheme == Boolean.FALSE) {
			Intent intent = new Intent(getApplicationContext(), MainActivityGreen.class);
			startActivity(intent);
		}
		finish();
		super.onBackPressed();	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		// Assigned before the pager adapter is set, so fragments built by the pager can already
		// use it.
		instance = this;
		// The array literal only sets the count and order of the tabs. Localized titles replace
		// its entries here, before the loop below creates a tab for each one.
		tabTitles[0] = getString(R.string.recommended);
		tabTitles[1] = getString(R.string.menu_manual);
		pager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		adapter = new TabsPagerAdapter(getSupportFragmentManager());

		pager.setAdapter(adapter);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Adding Tabs
		for (String tab_name : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}

		// Sensing is switched on in onResume and off in onPause, so this call only prepares the
		// service for this activity.
		FaceDownLockService.getInstance(this, this);

		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void onPause() {
		FaceDownLockService.stopSensing();
		// Finishing on pause means that leaving the screen in any way, not just with back, closes
		// it.
		finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Set on each resume and not cleared anywhere in this class.
		AppState.innerActivityOpen = Boolean.TRUE;

		FaceDownLockService.startSensing();

		super.onResume();
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

}
