/*
 * Dialog button handler that runs findInPage on the current tab with the text from the page-search
 * field, for any button pressed. If there is no current tab, it does nothing.
 */
package com.sm.webbrowser;

import android.content.DialogInterface;
import android.widget.EditText;

 class TextInputDialogListener implements DialogInterface.OnClickListener {
     final BrowserActivity browser;

     private final EditText input;

     TextInputDialogListener(BrowserActivity browserActivity, EditText pageSearchInput) {
         browser = browserActivity;
         input = pageSearchInput;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
         String query = input.getText().toString();
         if (browser.currentTab != null) {
             browser.currentTab.findInPage(query);
         }
     }
 }
