// Working replacement, written from its callers: SlidingMenu's OnOpenedListener (obfuscated name p).
package com.slidingmenu.lib;

public interface p {

	/** Called after a menu has opened. */
	void a();
}
