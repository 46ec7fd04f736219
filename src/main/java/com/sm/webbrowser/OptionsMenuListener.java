/*
 * Maps popup menu item ids to browser actions: new tab, share, rate, bookmarks, history, find,
 * settings and downloads. Every click returns true, so the menu reports the item as handled even
 * for ids not listed here.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pragmaticapps.hiddenwebbrowser.R;

class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    final BrowserActivity browser;
    OptionsMenuListener(BrowserActivity browser) {
        this.browser = browser;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_new_tab: {
                // null goes in place of a URL, together with code 10.
                browser.newTab(true, null, 10);
                break;
            }
            case R.id.menu_share:
                browser.shareApp();
                break;
            case R.id.menu_rate:
                browser.rateApp();
                break;
            // bookmark the current page
            case R.id.menu_add_bookmark:
                browser.bookmarkCurrentPage();
                break;
            case R.id.menu_bookmarks:
                browser.openBookmarkPage(browser.currentTab.getWebView());
                break;
            // History is shown through showHistory, and bookmarks through openBookmarkPage in the
            // current tab.
            case R.id.menu_history:
                browser.showHistory();
                break;
            case R.id.menu_find:
                browser.showFindDialog();
                break;

            // Settings
            case R.id.menu_settings: {
                browser.startActivity(new Intent(browser.context,
                        SettingsActivityGreen.class));
                break;
            }
            case R.id.menu_download:{
                // Cleared before the file manager opens. ImageDownloadListener reads this flag to
                // choose the hidden folder, so later image saves go to the plain folder until the
                // flag is set again.
                AppState.useHiddenFolder=false;
                browser.startActivity(new Intent(browser.context, FileManagerDirectory.class));
                break;
            }
        }
        return true;
    }
}
