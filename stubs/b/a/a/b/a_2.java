// Working replacement, written from its callers: the WebView proxy call under its obfuscated name,
// handing on to netcipher-webkit's WebkitProxy.setProxy (no single WebView: the proxy is app-wide).
package b.a.a.b;

import android.content.Context;

import info.guardianproject.netcipher.webkit.WebkitProxy;

public class a_2 {

	/** Sets the proxy of the app's WebViews; appClass names the Application class. */
	public static boolean a(String appClass, Context context, String host, int port) throws Exception {
		return WebkitProxy.setProxy(appClass, context, null, host, port);
	}
}
