/*
 * Smoothly scrolls tabScroll horizontally to the current tab view's left edge, keeping the
 * vertical offset at 0.
 */
package com.sm.webbrowser;

class ScrollTask implements Runnable {
	final MenuAnimationListener owner;

	ScrollTask(MenuAnimationListener listener) {
		owner = listener;
	}

	public void run() {
		owner.browser.tabScroll.smoothScrollTo(this.owner.browser.currentTab.getTabView().getLeft(), 0);
	}
}
