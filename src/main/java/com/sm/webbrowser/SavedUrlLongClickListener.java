/*
 * A long press reopens the URL saved under saveUrl in a new tab and shows the deleted_tab toast.
 * It then clears saveUrl through settingsEditor.
 */
package com.sm.webbrowser;

import android.content.SharedPreferences;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

class SavedUrlLongClickListener implements View.OnLongClickListener {
        final BrowserActivity browser;

        SavedUrlLongClickListener(BrowserActivity browserActivity) {
            browser = browserActivity;
        }

        @Override
        public boolean onLongClick(View v) {
            String url;
            if ((url = browser.settings.getString("saveUrl", null)) != null) {
                browser.newTab(true, url, 11);
                browser.showToast(browser.getString(R.string.deleted_tab));
            }
            // The clear runs on every long press, even when nothing was saved. A null value passed
            // to putString removes the key.
            SharedPreferences.Editor edit = browser.settingsEditor.putString("saveUrl", null);
            edit.apply();
            return true;
        }
}
