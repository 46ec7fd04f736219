// Plain stand-in for Google Mobile Ads' banner AdView: an empty view from the layout; loadAd only
// logs the request (nothing goes to the network, no ad shows).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// With wrap_content the empty banner takes no room.
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Measures like an empty View, unlike the real banner, which sizes itself to its ad.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize(getSuggestedMinimumHeight(), heightSpec));
	}

	public void loadAd(AdRequest request) {
		Log.d("AdViewStandIn", "ad requested, none is served");
	}
}
