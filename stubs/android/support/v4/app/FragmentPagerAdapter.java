// Working replacement, written from its callers: the support library's FragmentPagerAdapter.
// Subclasses give the page fragments (getItem) and their count (getCount); ViewPager asks it to put
// each page's fragment into that page's container.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

	private final FragmentManager fragmentManager;

	public FragmentPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();

	/** Adds the fragment of page position into container. */
	public void addPage(ViewGroup container, int position) {
		// Each page commits its own transaction; the library batches pages and commits them in
		// finishUpdate.
		fragmentManager.manager.beginTransaction()
				.add(container.getId(), getItem(position), "android:switcher:" + container.getId() + ":" + position)
				.commit();
	}
}
