/*
 * Opens the PasswordSetting screen with the extra caller set to SET, but only while hidden mode is
 * off. Clicks during hidden mode do nothing.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

class PasswordSettingClickListener implements View.OnClickListener {
      final BrowserActivity browser;

      PasswordSettingClickListener(BrowserActivity browserActivity) {
          browser = browserActivity;
      }
	@Override
	public void onClick(View v) {
		if(!BrowserActivity.hiddenModeActive) {
			Intent intent = new Intent(browser.getApplicationContext(), PasswordSetting.class);
			intent.putExtra("caller","SET");
			browser.startActivity(intent);
		}
	}
}
