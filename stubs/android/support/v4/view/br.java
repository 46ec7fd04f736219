// Working replacement, written from its callers: the support library's ViewPager.OnPageChangeListener
// (obfuscated name br).
package android.support.v4.view;

public interface br {

	/** onPageSelected. */
	void a(int position);

	/** onPageScrolled. */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** onPageScrollStateChanged: 0 idle, 1 dragging. */
	void b(int state);
}
