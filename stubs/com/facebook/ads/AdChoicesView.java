// Plain stand-in for the Audience Network AdChoicesView: a small "AdChoices" label (ads are not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {

	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
		// Ignores the ad and expandable and shows plain text.
		setText("AdChoices");
	}
}
