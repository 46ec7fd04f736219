// Working replacement, written from its callers: the support library's FragmentManager (obfuscated
// name r), handing on to the platform android.app.FragmentManager. Called members only.
package android.support.v4.a;

import android.app.FragmentManager;

public class r {

	final FragmentManager manager;

	public r(FragmentManager manager) {
		this.manager = manager;
	}

	/** beginTransaction. */
	public ad a() {
		return new ad(manager.beginTransaction());
	}
}
