/*
 * Handles taps on the site grid. It marks the click in ClickState and hides the keyboard. It then
 * opens the chosen site's URL through searchTheWeb, or starts AddSiteMainActivity for the last
 * cell. Finally it gives focus back to the current tab's web view.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.sm.adnewsites.AddSiteMainActivity;

class SuggestionClickListener implements  AdapterView.OnItemClickListener{
    final BrowserActivity browser;

    SuggestionClickListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            int position, final long id) {

        ClickState.itemClicked=true;
        // Code to Hide Keyboard
        InputMethodManager imm = (InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(browser.urlInput.getWindowToken(),0);
        BrowserActivity.logDebug("Click On Item 1 " + position);
        // Positions below tabLimit come from siteIcons, and this test runs first. Example:
        // tabLimit 8 with 12 icons gives 0–7 as fixed sites, 11 as the add-site cell and 8–10 as
        // user sites. If the last index is below tabLimit, that cell is handled as a site.
        if (position < BrowserActivity.tabLimit  ) {
            // Each entry read here must be a ListEntry.
            ListEntry entry = (ListEntry) BrowserActivity.siteIcons.get(position);
            BookmarkEntry data = entry.getEntry();
            browser.searchTheWeb(data.url);

        } else {
            if (position == BrowserActivity.siteIcons.size() - 1) {
                BrowserActivity.logDebug("Click On Item 2 " + position);
                Intent intent = new Intent(browser.context, AddSiteMainActivity.class);
                browser.startActivity(intent);
            } else {
                BrowserActivity.logDebug("Click On Item 3 " );
                try {
                    // For example, if tabLimit were 8, position 10 reads userSites entry 2.
                    // Out-of-range positions are silently ignored.
                    position = position - BrowserActivity.tabLimit;
                    BrowserActivity.logDebug("Click On Item 4 " + position);
                    BookmarkEntry  data = browser.userSites.get(position);
                    BrowserActivity.logDebug("Click On Item 5 "  + data.url);
                    browser.searchTheWeb(data.url);
                } catch (Exception e) {

                }
            }
        }
        // Runs after every branch, even when the userSites lookup failed.
        if (browser.currentTab != null) {
            browser.currentTab.requestWebViewFocus();
        }
    }
}
