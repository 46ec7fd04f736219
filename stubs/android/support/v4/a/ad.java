// Working replacement, written from its callers: the support library's FragmentTransaction (the
// type r.a() returns), handing on to the platform android.app.FragmentTransaction. Called members only.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class ad {

	private final FragmentTransaction transaction;

	ad(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** replace(containerViewId, fragment, tag). */
	public ad b(int containerViewId, i fragment, String tag) {
		transaction.replace(containerViewId, fragment, tag);
		return this;
	}

	/** addToBackStack(name). */
	public ad a(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	/** commit. */
	public int a() {
		return transaction.commit();
	}
}
