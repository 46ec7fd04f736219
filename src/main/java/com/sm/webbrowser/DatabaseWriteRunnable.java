/*
 * Saves one url and title pair through the activity's shared TabLoader. A new TabLoader is created
 * first when the field is null or the store reports it is not open.
 */
package com.sm.webbrowser;

import android.database.sqlite.SQLiteException;

class DatabaseWriteRunnable implements Runnable {
      final BrowserActivity browser;

      private final String url;
      private final String title;

      DatabaseWriteRunnable(BrowserActivity browserActivity, String urlString, String titleString) {
          browser = browserActivity;
          url = urlString;
          title = titleString;
      }

      @Override
      public void run() {
          try {
              if (browser.dataStore == null || !browser.dataStore.isOpen()) {
                  browser.dataStore = new TabLoader(browser.context);
              }
              browser.dataStore.save(url, title);
          } catch (IllegalStateException e) {
              e.printStackTrace();
          } catch (NullPointerException e2) {
              e2.printStackTrace();
          } catch (SQLiteException e3) {
              e3.printStackTrace();
          }
      }
}
