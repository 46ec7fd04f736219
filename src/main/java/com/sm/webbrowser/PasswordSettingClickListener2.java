/*
 * Click handler that opens the PasswordSetting activity from the application context.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.sm.lockscreen.PasswordSetting;

class PasswordSettingClickListener2 implements View.OnClickListener {
	final AppState browser;

	PasswordSettingClickListener2(AppState state) {
		browser = state;
	}

	@Override
	public void onClick(View view) {
		// While the static hiddenModeActive flag is set, the click is ignored.
		if (!AppState.hiddenModeActive) {
			Intent intent = new Intent(this.browser.getApplicationContext(), PasswordSetting.class);
			this.browser.startActivity(intent);
		}
	}
}
