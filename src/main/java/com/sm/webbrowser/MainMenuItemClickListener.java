/*
 * Maps popup menu choices to AppState actions or new activities by menu item id. Unknown ids fall
 * through the switch. Every click returns true, marking the menu event handled.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pragmaticapps.hiddenwebbrowser.R;

class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final AppState browser;

    MainMenuItemClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new_tab:
                browser.newTab(true, null, 10);
                break;
            case R.id.menu_share:
                browser.shareApp();
                break;
            case R.id.menu_bookmarks:
                browser.openBookmarkPage(browser.currentTab.getWebView());
                break;
            case R.id.menu_find:
                browser.showFindDialog();
                break;
            case R.id.menu_add_bookmark:
                browser.bookmarkCurrentPage();
                break;
            // The history item shows the history page, the same call made after a history delete.
            case R.id.menu_history:
                browser.showHistory();
                break;
            case R.id.menu_settings:
                // Settings and the file manager are started from browser.context as plain explicit
                // intents.
                browser.startActivity(new Intent(browser.context, SettingsActivityRed.class));
                break;
            case R.id.menu_download:
                // This static flag is set before the file manager starts. The image saver reads it
                // to choose its target folder.
                AppState.fromDownloads = true;
                browser.startActivity(new Intent(browser.context, FileManagerDirectory.class));
                break;
            case R.id.menu_rate:
                browser.rateApp();
                break;
        }
        return true;
    }
}
