/*
 * Forwards a loaded native ad to the activity's bindNativeAd. Load errors and clicks are ignored,
 * so a failed load leaves the ad slot as it was.
 */
package com.sm.webbrowser;

class FacebookAdListener2 implements com.facebook.ads.AdListener {
          final BrowserActivity browser;

          FacebookAdListener2(BrowserActivity browserActivity) {
              browser = browserActivity;
          }

          @Override
          public void onAdLoaded(com.facebook.ads.Ad ad) {
              browser.bindNativeAd(ad);
          }

          @Override
          public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
          }

          @Override
          public void onAdClicked(com.facebook.ads.Ad ad) {
          }
}
