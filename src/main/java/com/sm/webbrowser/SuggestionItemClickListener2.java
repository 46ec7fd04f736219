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
    public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
        ClickState.itemClicked = true;
        InputMethodManager inputMethodManager = (InputMethodManager) browser
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(browser.urlInput.getWindowToken(), 0);
        AppState.logDebug("Click On Item 1 " + position);

        // Positions below tabLimit index AppState.entries; the last position opens the add-site
        // screen; the rest index bookmarkEntries.
        if (position < GridConfig.tabLimit) {
            BookmarkEntry entry = AppState.entries.get(position).getBookmark();
            browser.navigateTo(entry.url);
        } else if (position == AppState.entries.size() - 1) {
            AppState.logDebug("Click On Item 2 " + position);
            browser.startActivity(new Intent(browser.context, AddSiteMainActivity.class));
        } else {
            AppState.logDebug("Click On Item 3 ");
            try {
                // e.g. tabLimit 8 and position 10 give bookmark index 2; an out-of-range index is
                // swallowed by the catch.
                int n = position - GridConfig.tabLimit;
                AppState.logDebug("Click On Item 4 " + n);
                BookmarkEntry entry = browser.bookmarkEntries.get(n);
                AppState.logDebug("Click On Item 5 " + entry);
                browser.navigateTo(entry.url);
            } catch (Exception e) {

            }
        }

        if (browser.tabs != null) {
            browser.tabs.requestPageFocus();
        }
    }

}
