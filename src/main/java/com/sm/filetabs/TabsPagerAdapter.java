/*
 * Supplies the two pages of a tabbed pager: index 0 builds a NewsSitesFragment and index 1 an
 * AddSiteFragment. getCount must stay in step with the switch, because any other index returns
 * null.
 */
package com.sm.filetabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sm.adnewsites.AddSiteFragment;
import com.sm.adnewsites.NewsSitesFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		switch (index) {
		case 0:
			return new NewsSitesFragment();
		case 1:
			return new AddSiteFragment();
		}

		return null;
	}

	@Override
	public int getCount() {
		// number of tabs
		return 2;
	}
}
