/*
 * Runs the app's launcher activity once under Robolectric as a start command. It may start a
 * ReplacementServer first, then builds a launch or VIEW intent, sets the activity up and presses
 * OK on a dialog if one is showing. Finally it prints every visible text and saves a PNG of the
 * window. The main looper is idled after setup and again after the click, so posted work, such as
 * showing the dialog, is done before anything is read.
 */
package com.sm.start;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.stubserver.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): runs the launcher activity that the manifest names under
 * Robolectric, as a person would: the licence dialog is answered with OK, then the screen's texts
 * are printed and a PNG of it is saved as target/screen.png.
 * Options: -Durl=LINK opens LINK as a VIEW intent would; -Dserver=PORT starts the replacement
 * server on that port and points the app's server addresses at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server");
        ReplacementServer rs = null;
        // An empty -Dserver counts as absent. Any other value must parse as an int, or the run
        // stops with NumberFormatException.
        if (server != null && !server.isEmpty()) {
            rs = ReplacementServer.start(Integer.parseInt(server));
            ReplacementServer.pointAdConstantsAt(rs.baseUrl());
            System.out.println("replacement server: " + rs.baseUrl());
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package manager names the activity that answers MAIN/LAUNCHER for this package, so
        // the run follows the manifest.
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        String url = System.getProperty("url");
        // With -Durl the intent is ACTION_VIEW carrying that link as data; without it, a plain
        // ACTION_MAIN.
        Intent intent = new Intent(url == null || url.isEmpty() ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
        if (url != null && !url.isEmpty()) {
            intent.setData(Uri.parse(url));
        }
        intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        Class<? extends android.app.Activity> cls =
                Class.forName(ri.activityInfo.name).asSubclass(android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest dialog is checked, and only if it is still showing, so a run without one
        // goes straight on.
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula.isShowing()) {
            System.out.println("dialog: " + shadowOf(eula).getTitle() + " -> OK");
            eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("activity: " + activity.getClass().getName() + " resumed");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw render
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist
        // for the stream to open.
        File out = new File("target/screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen saved: " + out.getAbsolutePath());
        if (rs != null) {
            rs.stop();
        }
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                System.out.println("text: " + t.getText());
            } else if (t.getHint() != null) {
                System.out.println("hint: " + t.getHint());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
