package com.sm.filetabs;

import android.support.v4.a.i;
import android.support.v4.a.r;
import android.support.v4.a.z;

import com.sm.adnewsites.AddSiteFragment;
import com.sm.adnewsites.NewsSitesFragment;

public class TabsPagerAdapter extends z {

	public TabsPagerAdapter(r fm) {
		super(fm);
	}

	@Override
	public i a(int index) {

		switch (index) {
		case 0:
			return new NewsSitesFragment();
		case 1:
			return new AddSiteFragment();
		}

		return null;
	}

	@Override
	public int b() {
		// number of tabs
		return 2;
	}
}
