// Working replacement, written from its callers: the support library's FragmentManager, handing on
// to the platform android.app.FragmentManager. Called members only.
package android.support.v4.app;

public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}
}
