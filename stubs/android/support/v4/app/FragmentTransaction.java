// Working replacement, written from its callers: the support library's FragmentTransaction, handing
// on to the platform android.app.FragmentTransaction. Called members only.
package android.support.v4.app;

public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
		transaction.replace(containerViewId, fragment, tag);
		return this;
	}

	public FragmentTransaction addToBackStack(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	public int commit() {
		return transaction.commit();
	}
}
