package com.sm.adnewsites;

import android.support.v4.view.br;

class PageChangeListener implements br {

	final AddSiteMainActivity activity;

	PageChangeListener(AddSiteMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Selects the action bar tab at index i so it follows the pager.
	 */
	public void a(int i) {
		activity.actionBar.setSelectedNavigationItem(i);
	}

	public void a(int i, float f, int i1) {

	}

	public void b(int i) {
	}

}
