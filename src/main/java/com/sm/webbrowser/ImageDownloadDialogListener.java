/*
 * Handles the dialog shown for a long-pressed image. Positive opens the captured URL in a new tab,
 * and negative loads the latest long-press URL. Neutral saves the image, and only this branch
 * touches storage. An inline data:image URI is decoded from Base64 and written to external storage
 * under a counter-numbered name, with a toast on success or failure. Any other URL goes to
 * DialogUtil.downloadFile as an attachment.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.pragmaticapps.hiddenwebbrowser.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

class ImageDownloadDialogListener implements DialogInterface.OnClickListener {


    final AppState browser;
    private final String url;

    ImageDownloadDialogListener(AppState browserActivity, String url) {
        browser = browserActivity;
        this.url = url;
    }

    /**
     * Positive opens the captured url in a new tab; negative and neutral act on
     * browser.lastLongPressUrl, not the captured url.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 3);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // Neutral does anything only above FROYO (8).
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    AppState.logDebug("DownloadImage caller 1 downloadFile " + browser.lastLongPressUrl);
                    if (browser.lastLongPressUrl.startsWith("data:image")) {
                        try {
                            // The prefix runs to the first comma, before the Base64 payload.
                            int prefixEnd = browser.lastLongPressUrl.indexOf(',') + 1;
                            String prefix = browser.lastLongPressUrl.substring(0, prefixEnd);
                            String extension = browser.parseImageExtension(prefix);
                            // The payload alone; browser.lastLongPressUrl keeps the data URI.
                            String payload = browser.lastLongPressUrl.substring(prefixEnd, browser.lastLongPressUrl.length());
                            // Each space is turned into '+', the Base64 character that form-style
                            // URL decoding turns into a space. Pattern.quote makes the pattern
                            // match a literal space.
                            payload = payload.replaceAll(Pattern.quote(" "), "+");
                            AppState.logDebug("InewURL " + payload);
                            // Malformed Base64 makes decode throw IllegalArgumentException, which
                            // the catch below turns into the failure toast.
                            byte[] imageAsBytes = Base64.decode(payload, Base64.DEFAULT);

                            // The counter is read, used in the name, and stored incremented before
                            // the file is written. For example, count 4 gives hwb_4.<ext> and
                            // stores 5, even if the write later fails.
                            long fileDownloadCount = DownloadCounter.getCount(browser.getApplicationContext());

                            String fileName = "hwb_" + fileDownloadCount + "." + extension;
                            fileDownloadCount = fileDownloadCount + 1;
                            DownloadCounter.setCount(browser.getApplicationContext(), fileDownloadCount);
                            String foldername;
                            // fromDownloads is the static flag that the downloads menu item sets.
                            // When it is set, the folder name comes from preferences. If
                            // wbhfoldername is missing, string concatenation gives "/.abcd_null".
                            if (!AppState.fromDownloads) {
                                foldername = "/abcd";
                            } else {
                                SharedPreferences prefs = browser.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
                                foldername = "/.abcd_" + prefs.getString("wbhfoldername", null);
                            }
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + foldername + File.separator + fileName);
                            // The folder is created when it is absent.
                            file.getParentFile().mkdirs();
                            // If the file already exists, createNewFile returns false and the
                            // stream below overwrites it.
                            file.createNewFile();
                            // try-with-resources closes the stream even when write throws; that
                            // exception still reaches the outer catch.
                            try (FileOutputStream os = new FileOutputStream(file)) {
                                os.write(imageAsBytes);
                            }
                            AppState.showToast(browser, browser.getString(R.string.downloadComplete) + fileName);
                        } catch (Exception e) {
                            AppState.showToast(browser, browser.getString(R.string.downloadexception));
                            e.printStackTrace();
                        }
                    } else {
                        // Non-data URLs are handed to the shared downloader with the current tab's
                        // user agent.
                        DialogUtil.downloadFile(browser.activity, browser.lastLongPressUrl, browser.currentTab.getUserAgent(), "attachment", false);
                    }
                }
                break;
        }
    }

}
