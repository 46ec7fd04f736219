/*
 * Handles a tap on an autocomplete suggestion row. It reads the row's url text, searches it, hides
 * the keyboard and returns focus to the web view.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

class SuggestionSelectListener implements AdapterView.OnItemClickListener {

    final AppState browser;
    private final AutoCompleteTextView inputView;

    SuggestionSelectListener(AppState browserActivity, AutoCompleteTextView inputview) {
        browser = browserActivity;
        inputView = inputview;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String url = ((TextView) view.findViewById(R.id.url)).getText().toString();
            // Rows whose url text starts with the suggestion string search their title text and
            // leave the input unchanged. Other rows copy the url into the input first.
            if (url.startsWith(browser.context.getString(R.string.suggestion))) {
                url = ((TextView) view.findViewById(R.id.title)).getText().toString();
            } else {
                inputView.setText(url);
            }

            browser.searchTheWeb(url);

            InputMethodManager inputMethodManager = (InputMethodManager) browser
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);

            if (browser.currentTab != null) {
                browser.currentTab.requestWebViewFocus();
            }
        } catch (NullPointerException e) {
            Log.e("Browser Error: ", "NullPointerException on item click");
        }
    }


}
