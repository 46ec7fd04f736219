package com.sm.webbrowser;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.pragmaticapps.hiddenwebbrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedBrowserTest {

	static MainActivityRed openRed() {
		MainActivityGreen green = Launch.green();
		PreferenceManager.getDefaultSharedPreferences(green).edit().putString(MediaExtensions.passwordKey, "1234").commit();
		BrowserActivity.saveFolderName(green, "1234");
		green.urlInput.setText("1234");
		Intent intent;
		do {
			intent = shadowOf(green).getNextStartedActivity();
			assertNotNull(intent);
		} while (!MainActivityRed.class.getName().equals(intent.getComponent().getClassName()));
		MainActivityRed red = Robolectric.buildActivity(MainActivityRed.class, intent).setup().get();
		Launch.idle();
		return red;
	}

	@Test
	public void opensInRed() {
		MainActivityRed red = openRed();
		assertEquals(0xffcc0000, ((ColorDrawable) red.findViewById(R.id.relativeLayout1).getBackground()).getColor());
		assertEquals(View.GONE, red.lockscreenButton.getVisibility());
		assertEquals(1, red.getTabs().size());
		assertEquals(8, red.siteGrid.getAdapter().getCount());
	}
}
