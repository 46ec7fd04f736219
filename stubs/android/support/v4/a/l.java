// Working replacement, written from its callers: the support library's FragmentActivity (obfuscated
// name l), a plain android.app.Activity whose e() gives the fragment manager. Called members only.
package android.support.v4.a;

import android.app.Activity;

public class l extends Activity {

	/** The fragment manager (getSupportFragmentManager), wrapping the platform one. */
	public r e() {
		return new r(getFragmentManager());
	}
}
