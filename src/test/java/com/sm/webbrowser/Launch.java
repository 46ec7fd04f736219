/*
 * Builds and starts the green browser activity with Robolectric, runs the main looper's queued
 * work, and presses OK on the licence dialog, which it finds by its title. Tests then begin on a
 * screen they can use. idle follows each step that posts work, because setup and button clicks
 * queue follow-up messages that would not otherwise run before the test's next assertion.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the green browser the way the launcher does and answers the licence
 * dialog with its own OK button.
 */
public final class Launch {

	private Launch() {
	}

	public static MainActivityGreen green() {
		return green(null);
	}

	/** With an intent, e.g. a VIEW link; null for a plain launch. */
	public static MainActivityGreen green(Intent intent) {
		// setup drives the activity through create, start and resume in one call. A null intent
		// starts it the way a plain launch does.
		MainActivityGreen activity = Robolectric.buildActivity(MainActivityGreen.class, intent)
				.setup().get();
		idle();
		acceptEula(activity);
		return activity;
	}

	/** The licence dialog while it shows, else null. */
	public static AlertDialog eula(Activity activity) {
		// Only an AlertDialog whose title begins with the app name followed by " v" counts, so
		// other dialogs that are open are skipped.
		String title = activity.getString(R.string.app_name) + " v";
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The shadow's list can still hold dialogs that were shown and later dismissed, so
			// isShowing keeps only the open one.
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).startsWith(title)) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	/** Presses OK on the licence dialog if it shows (it does not once accepted). */
	public static void acceptEula(Activity activity) {
		AlertDialog dialog = eula(activity);
		if (dialog != null) {
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
	}

	/** Draws the screen as the start command does; returns the colour at the URL bar's left edge, half-way down. */
	public static int urlBarPixel(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// The decor must already be laid out: a zero width or height makes createBitmap throw, so
		// callers need real drawing to measure a size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		int[] at = new int[2];
		View urlBar = activity.findViewById(R.id.urlBar);
		urlBar.getLocationInWindow(at);
		// Samples 2 px inside the bar's left edge at half its height. For example, a bar at window
		// position (0, 100) that is 48 px tall is read at (2, 124).
		return bitmap.getPixel(at[0] + 2, at[1] + urlBar.getHeight() / 2);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
