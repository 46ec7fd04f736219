/*
 * Handles the three buttons of a long-pressed image dialog, working mostly from
 * browser.lastLongPressUrl. Neutral saves the image: a data:image URI is decoded in place and
 * written to external storage under a numbered name, while any other URL goes to
 * DialogUtil.downloadFile. Negative loads lastLongPressUrl in the current tab, and positive opens
 * url in a new tab.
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

class ImageDownloadListener implements DialogInterface.OnClickListener {
    final BrowserActivity browser;
    private final String url;

    ImageDownloadListener(BrowserActivity browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                if (browser.sdkVersion > Build.VERSION_CODES.FROYO) {
                    browser.logDebug("DownloadImage caller 1 downloadFile "+browser.lastLongPressUrl);

                    if(browser.lastLongPressUrl.startsWith("data:image")){
                        try{
                            // The header runs to the first comma, such as "data:image/png;base64,".
                            // parseImageExtension turns that header into the file suffix.
                            int headerEnd = browser.lastLongPressUrl.indexOf(',') + 1;
                            String initial = browser.lastLongPressUrl.substring(0, headerEnd);
                            String suffix = browser.parseImageExtension(initial);
                            // The base64 payload; lastLongPressUrl keeps the data URI.
                            String payload = browser.lastLongPressUrl.substring(headerEnd, browser.lastLongPressUrl.length());
                            // Spaces are turned back into '+' before decoding, since '+' is part
                            // of the base64 alphabet.
                            payload = payload.replaceAll(Pattern.quote(" "), "+");
                            browser.logDebug("InewURL "+payload);
                            byte[] decodedBytes = Base64.decode(payload, Base64.DEFAULT);

                            // The counter is read and advanced before the write, so each save
                            // takes the next number even if writing then fails. Example: count 7
                            // gives "hwb_7.png" and stores 8.
                            long id = DownloadCounter.getCount(browser.getApplicationContext());
                            String fileName = "hwb_" + id + "." + suffix;

                            DownloadCounter.setCount(browser.getApplicationContext(), (id + 1));
                            String downloadFolder="/abcd";
                            // With the hidden-folder flag on, the folder gets a leading dot, then
                            // "_" and the stored "wbhfoldername"; a missing name puts the text
                            // "null" there.
                            if (AppState.useHiddenFolder == true) {
                                SharedPreferences settings = browser.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
                                downloadFolder = "/." + "abcd" + "_" + settings.getString("wbhfoldername", null);
                            }

                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + downloadFolder + File.separator + fileName);

                            // mkdirs creates the folder path; try-with-resources closes the stream
                            // even when the write throws.
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                            try (FileOutputStream f = new FileOutputStream(file)) {
                                f.write(decodedBytes);
                            }
                            browser. showToast(browser.getString(R.string.downloadComplete)+fileName);
                        }catch (Exception e){
                            browser.showToast(browser.getString(R.string.downloadexception));
                            e.printStackTrace();
                        }
                    }else{
                        DialogUtil.downloadFile(browser.activity, browser.lastLongPressUrl, browser.currentTab.getUserAgent(), "attachment",false);
                    }
                }

                break;
            case DialogInterface.BUTTON_NEGATIVE:
                browser.currentTab.loadUrl(browser.lastLongPressUrl);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 3);
                break;
        }
    }
}
