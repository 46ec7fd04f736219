/*
 * Hides the URL bar when an animation ends. INVISIBLE keeps the bar's layout space, so
 * neighbouring views do not move. Start and repeat events are ignored.
 */
package com.sm.webbrowser;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

    final AppState browser;

    HideViewAnimationListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        browser.urlBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
