/*
 * Contract through which SideMenuHelper and OpenTabs read the browser's tabs, open a new tab, go
 * back or forward, clear the current tab and show a swipe toast for a gesture.
 */
package com.sm.webbrowser;

import java.util.List;

/**
 * What the sliding menus (SideMenuHelper, com.sm.mainscreen.OpenTabs) ask of the browser.
 */
public interface SideMenuCallback {

	void onEmptyAction();

	void onEmptyHook();

	void onEmptyPair(String key, String value);

	void showSwipeToast(int gesture);

	List<ClickState> getTabs();

	void newTab(boolean changeTab, String url, int caller);

	void goBackOrCloseTab();

	void goForward();

	void clearCurrentTab();
}
