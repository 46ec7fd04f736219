// Working replacement, written from its callers: the Tor (Orbot) helper under its obfuscated name,
// handing on to netcipher's OrbotHelper. Called members only.
package b.a.a.a;

import android.app.Activity;
import android.content.Context;

import info.guardianproject.netcipher.proxy.OrbotHelper;

public class a_2 {

	private final Context context;

	public a_2(Context context) {
		this.context = context;
	}

	/** Whether Orbot is running. */
	public boolean a() {
		return OrbotHelper.isOrbotRunning(context);
	}

	/** Asks Orbot to start (it shows its own screen); false when Orbot is missing or already running. */
	public boolean a(Activity activity) {
		return OrbotHelper.requestShowOrbotStart(activity);
	}

	/** Whether Orbot is installed. */
	public boolean b() {
		return OrbotHelper.isOrbotInstalled(context);
	}
}
