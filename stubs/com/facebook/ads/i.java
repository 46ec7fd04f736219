// Plain stand-in: the Audience Network ad listener under its obfuscated name i.
package com.facebook.ads;

public interface i {

	/** Loaded. */
	void a(a_2 ad);

	/** Failed. */
	void a(a_2 ad, h error);

	/** Clicked. */
	void b(a_2 ad);
}
