package com.sm.webbrowser;

import android.os.Build;
import android.view.View;
import android.widget.Switch;

import com.pragmaticapps.hiddenwebbrowser.R;

// Toggles the flash switch when the view is clicked, or warns on newer devices
class SwitchFlashToggleListener implements View.OnClickListener {
	final SettingsActivityRed activity;
	/**
	 * The switch this listener flips, passed in so the listener need not know which activity field
	 * holds it.
	 */
	private final Switch toggle;

	SwitchFlashToggleListener(final SettingsActivityRed activity, final Switch toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	public void onClick(final View v) { 
    // Below KITKAT a click just inverts the switch, which fires the switch's own checked-change
    // listener.
    if (SettingsActivityRed.sdkVersion < Build.VERSION_CODES.KITKAT) {
    	 toggle.setChecked(!toggle.isChecked());  
    } else {
      // From KITKAT up the switch is left unchanged and only the warning is shown.
      DialogUtil.showWarning(activity.context, activity
          .getResources().getString(R.string.title_warning), activity
          .getResources().getString(R.string.dialog_adobe_dead));
    }
	}
}
