// Plain stand-in for the Audience Network AdListener (ads are not rebuilt).
package com.facebook.ads;

public interface AdListener {

	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onAdClicked(Ad ad);
}
