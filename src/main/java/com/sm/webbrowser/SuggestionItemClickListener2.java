/*
 * Handles taps on the site list. It flags the click in ClickState and hides the keyboard. It then
 * maps the position to a URL and searches it, or opens the add-site screen. Finally it returns
 * focus to the current tab's web view.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.sm.adnewsites.AddSiteMainActivity;

class SuggestionItemClickListener2 implements AdapterView.OnItemClickListener {


    final AppState browser;

    SuggestionItemClickListener2(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // The static flag is set before any other step, even when the tap resolves to nothing.
        ClickState.itemClicked = true;
        InputMethodManager inputMethodManager = (InputMethodManager) browser
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
        AppState.logDebug("Click On Item 1 " + position);

        // Positions below tabLimit index BrowserActivity.siteIcons; the last position opens the
        // add-site screen; the rest index userSites.
        if (position < BrowserActivity.tabLimit) {
            BookmarkEntry entry = ((ListEntry) BrowserActivity.siteIcons.get(position)).getEntry();
            browser.searchTheWeb(entry.url);
        } else if (position == BrowserActivity.siteIcons.size() - 1) {
            AppState.logDebug("Click On Item 2 " + position);
            browser.startActivity(new Intent(browser.context, AddSiteMainActivity.class));
        } else {
            AppState.logDebug("Click On Item 3 ");
            try {
                int n = position - BrowserActivity.tabLimit;
                AppState.logDebug("Click On Item 4 " + n);
                BookmarkEntry entry = browser.userSites.get(n);
                AppState.logDebug("Click On Item 5 " + entry);
                browser.searchTheWeb(entry.url);
            } catch (Exception e) {

            }
        }

        // currentTab can be null here, so focus is requested only when a tab exists.
        if (browser.currentTab != null) {
            browser.currentTab.requestWebViewFocus();
        }
    }

}
