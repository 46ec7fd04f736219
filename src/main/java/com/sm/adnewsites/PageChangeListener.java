package com.sm.adnewsites;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final AddSiteMainActivity activity;

	PageChangeListener(AddSiteMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Selects the action bar tab at position so it follows the pager.
	 */
	public void onPageSelected(int position) {
		activity.actionBar.setSelectedNavigationItem(position);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageScrollStateChanged(int state) {
	}

}
