/*
 * Idle check that sleeps, then compares the current time with the stored last native-ad time. When
 * the gap is large enough, it stamps the current time and sets the shared AppState.idleExpired
 * flag.
 */
package com.sm.webbrowser;

class IdleCheckRunnable2 implements Runnable {

    final AppState browser;

    IdleCheckRunnable2(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void run() {
        try {
            // Waits 3 minutes before checking the idle time
            Thread.sleep(180000L);

            long time = System.currentTimeMillis();
            long elapsedIdleTime = time - browser.getLastNativeAdTime();

            // The threshold is 18000 ms, that is 18 seconds. After the 180-second sleep it is met
            // unless the ad time was set within the last 18 seconds.
            if (elapsedIdleTime >= 18000L) {
                browser.setLastNativeAdTime(time);
                AppState.idleExpired = true;
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep skips the idle check entirely.
            e.printStackTrace();
        }
    }
}
