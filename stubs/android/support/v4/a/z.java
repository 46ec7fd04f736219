// Working replacement, written from its callers: the support library's FragmentPagerAdapter
// (obfuscated name z). Subclasses give the page fragments (a(int)) and their count (b());
// ViewPager asks it to put each page's fragment into that page's container.
package android.support.v4.a;

import android.view.ViewGroup;

public abstract class z {

	private final r fragmentManager;

	public z(r fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/** The fragment of page position (getItem). */
	public abstract i a(int position);

	/** The number of pages (getCount). */
	public abstract int b();

	/** Adds the fragment of page position into container. */
	public void addPage(ViewGroup container, int position) {
		fragmentManager.manager.beginTransaction()
				.add(container.getId(), a(position), "android:switcher:" + container.getId() + ":" + position)
				.commit();
	}
}
