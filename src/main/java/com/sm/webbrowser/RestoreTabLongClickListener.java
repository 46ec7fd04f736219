package com.sm.webbrowser;

import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class RestoreTabLongClickListener implements View.OnLongClickListener {

    final AppState browser;

    RestoreTabLongClickListener(AppState browserActivity) {
        browser = browserActivity;
    }

    @Override
    public boolean onLongClick(View arg0) {
        // Restores the saved URL once; the key is cleared afterwards even when nothing was stored.
        String tmp = browser.settings.getString("saveUrl", null);
        if (tmp != null) {
            browser.newTab(true, tmp, 11);
            AppState.showToast(browser, browser.getString(R.string.deleted_tab));
        }
        browser.settingsEditor.putString("saveUrl", null).apply();
        return true;
    }

}
