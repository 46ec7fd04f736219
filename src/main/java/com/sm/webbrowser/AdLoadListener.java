package com.sm.webbrowser;

class AdLoadListener implements com.facebook.ads.AdListener {
	final AppState browser;

	AdLoadListener(AppState state) {
		browser = state;
	}

	@Override
	public void onAdLoaded(com.facebook.ads.Ad ad) {
		this.browser.bindNativeAd(ad);
	}

	/**
	 * Load failures and clicks are ignored; bindNativeAd is reached only on a successful load.
	 */
	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad) {
	}
}
