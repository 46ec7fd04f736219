/*
 * Long press restores the last saved tab. It reads saveUrl from settings and, if present, opens it
 * in a new tab with a toast. Then it clears the stored value, so a second press finds nothing.
 */
package com.sm.webbrowser;

import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class RestoreTabLongClickListener implements View.OnLongClickListener {

    final AppState browser;

    RestoreTabLongClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        String savedUrl = browser.settings.getString("saveUrl", null);
        if (savedUrl != null) {
            browser.newTab(true, savedUrl, 11);
            AppState.showToast(browser, browser.getString(R.string.deleted_tab));
        }
        // Cleared even when nothing was stored; apply() writes asynchronously.
        browser.settingsEditor.putString("saveUrl", null).apply();
        return true;
    }

}
