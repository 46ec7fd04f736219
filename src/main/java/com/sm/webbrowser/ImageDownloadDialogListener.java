package com.sm.webbrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
     * browser.currentUrl, not the captured url.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                browser.newTab(true, url, 3);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                browser.tabs.loadUrl(browser.currentUrl);
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                // Neutral does anything only when clickCount is at least 9.
                if (browser.clickCount > 8) {
                    AppState.logDebug("DownloadImage caller 1 downloadFile " + browser.currentUrl);
                    // data:image URLs are decoded and written here; any other URL goes through
                    // DialogUtil.downloadFile.
                    if (browser.currentUrl.startsWith("data:image")) {
                        try {
                            // Assumes a 22-character prefix before the Base64 payload; a shorter
                            // URL throws here and the catch below logs it.
                            String iyte = browser.currentUrl.substring(0, 22);
                            String extension = browser.parseImageExtension(iyte);
                            // Overwrites browser.currentUrl with the payload alone, so it stays
                            // stripped even if decoding later fails.
                            browser.currentUrl = browser.currentUrl.substring(22, browser.currentUrl.length());
                            browser.currentUrl = browser.currentUrl.replaceAll(Pattern.quote(" "), "+");
                            AppState.logDebug("InewURL " + browser.currentUrl);
                            byte[] imageAsBytes = Base64.decode(browser.currentUrl, Base64.DEFAULT);

                            // Read, used in the name, then stored incremented; e.g. count 5 gives
                            // hwb_5.<extension> and stores 6.
                            long fileDownloadCount = DownloadCounter.getCount(browser.getApplicationContext());

                            String fileName = "hwb_" + fileDownloadCount + "." + extension;
                            fileDownloadCount = fileDownloadCount + 1;
                            DownloadCounter.setCount(browser.getApplicationContext(), fileDownloadCount);
                            String foldername;
                            // AppState.fromDownloads is set by the main menu's download item; a
                            // missing preference adds the text "null" to the folder name.
                            if (!AppState.fromDownloads) {
                                foldername = "/abcd";
                            } else {
                                SharedPreferences prefsl = browser.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
                                foldername = "/.abcd_" + prefsl.getString("wbhfoldername", null);
                            }
                            File file = new File(Environment.getExternalStorageDirectory() + File.separator + foldername + File.separator + fileName);
                            // The folder is not created here; if it is absent, createNewFile
                            // throws and the catch logs it.
                            file.createNewFile();
                            FileOutputStream os = new FileOutputStream(file);
                            os.write(imageAsBytes);
                            os.close();
                            browser.showMessage(browser.getString(R.string.downloadComplete) + fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DialogUtil.downloadFile(browser.activity, browser.currentUrl, browser.tabs.getUserAgent(), "attachment", false);
                    }
                }
                break;
        }
    }

}
