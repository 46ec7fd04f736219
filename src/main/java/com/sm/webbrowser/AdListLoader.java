/*
 * Reads the bundled asset adsno.txt one line at a time and puts each line as a key into the static
 * map AdBlocker.blockedHosts, with the value 1. It runs on whatever thread runs it.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class AdListLoader implements Runnable {
    final AdBlocker adBlocker;

    private final Context context;

    AdListLoader(AdBlocker adBlocker, Context _context) {
        this.adBlocker = adBlocker;
        context = _context;
    }

    @Override
    public void run() {
        AssetManager assets = context.getAssets();
        try (InputStream inputStream = assets.open("adsno.txt")) {
            InputStreamReader inputreader = new InputStreamReader(inputStream);
            BufferedReader buffreader = new BufferedReader(inputreader);

            String line = buffreader.readLine();
            while (line != null) {
                // A duplicate line just overwrites the same key. If reading fails partway, the map
                // keeps the lines loaded before the failure, and the error is only printed.
                AdBlocker.blockedHosts.put(line, 1);
                line = buffreader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
