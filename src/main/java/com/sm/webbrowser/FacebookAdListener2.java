package com.sm.webbrowser;

class FacebookAdListener2 implements com.facebook.ads.i {
          final BrowserActivity browser;

          FacebookAdListener2(BrowserActivity browserclass) {
              browser = browserclass;
          }

          @Override
          public void a(com.facebook.ads.a_2 ad) {
              browser.bindNativeAd(ad);
          }

          @Override
          public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
          }

          @Override
          public void b(com.facebook.ads.a_2 ad) {
          }
}
