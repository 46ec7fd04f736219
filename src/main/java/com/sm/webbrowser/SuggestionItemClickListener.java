/*
 * Handles a click on a suggestion row. It reads the row's url text, picks the term to search, runs
 * searchTheWeb, hides the keyboard and moves focus to the web view.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.pragmaticapps.hiddenwebbrowser.R;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
        final BrowserActivity browser;
        private final AutoCompleteTextView input;

        SuggestionItemClickListener(BrowserActivity browserActivity, AutoCompleteTextView inputView) {
            browser = browserActivity;
            input = inputView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                TextView textView = (TextView) view.findViewById(R.id.url);
                String url = textView.getText().toString();
                // A row whose url text starts with the suggestion string is a search suggestion.
                // For such a row the title text is searched, and the input field is left as typed.
                if (url.startsWith(browser.context.getString(R.string.suggestion))) {
                    url = ((TextView) view.findViewById(R.id.title)).getText().toString();
                } else {
                    // For a plain URL row, the field shows the chosen URL before the search runs.
                    input.setText(url);
                }
                browser.searchTheWeb(url);

                InputMethodManager imm = (InputMethodManager) browser.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                if (browser.currentTab != null) {
                    browser.currentTab.requestWebViewFocus();
                }
            } catch (NullPointerException e) {
                Log.e("Browser Error: ", "NullPointerException on item click");
            }
        }
}
