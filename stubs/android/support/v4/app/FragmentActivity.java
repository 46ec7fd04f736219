// Working replacement, written from its callers: the support library's FragmentActivity, a plain
// android.app.Activity whose getSupportFragmentManager() wraps the platform's fragment manager.
// Called members only.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		// A new wrapper comes back on every call, while the library returns one manager.
		return new FragmentManager(getFragmentManager());
	}
}
