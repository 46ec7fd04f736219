/*
 * Second step of tab removal. It runs from tabLayout's message queue and hands the actual view
 * removal to RemoveTabViewRunnable on the UI thread.
 */
package com.sm.webbrowser;

import android.widget.TextView;

class RemoveTabPostRunnable implements Runnable {
     final RemoveTabAnimationListener listener;

     private final TextView tabView;
     RemoveTabPostRunnable(RemoveTabAnimationListener removeTabAnimationListener, TextView view) {
         listener = removeTabAnimationListener;
         tabView = view;
     }

     @Override
     public void run() {
         listener.browser.activity.runOnUiThread(new RemoveTabViewRunnable(this, tabView));
     }

 }
