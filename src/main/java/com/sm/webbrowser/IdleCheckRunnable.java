/*
 * Sleeps its thread for 180 seconds, so it must not run on the UI thread. If at least 18 seconds
 * have passed since the last native-ad time, it then stamps that time and sets showInterstitial.
 */
package com.sm.webbrowser;

class IdleCheckRunnable implements Runnable {
     final BrowserActivity browser;

     IdleCheckRunnable(BrowserActivity browserActivity) {
         browser = browserActivity;
     }

     @Override
     public void run() {
         try {
             Thread.sleep(180000L);
             long now = System.currentTimeMillis();
             if (now - browser.getLastNativeAdTime() >= 18000L) {
                 browser.setLastNativeAdTime(now);
                 BrowserActivity.showInterstitial = true;
             }
         } catch (InterruptedException e1) {
             e1.printStackTrace();
         }
     }
}
