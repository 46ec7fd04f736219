/*
 * Broadcast receiver for screen power events. On screen off it calls AppState.setScreenOffMode
 * with the context and 1, after logging to three outputs.
 */
package com.sm.webbrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenOffReceiver extends BroadcastReceiver
{
	
	public static boolean enabled = true;
	
	public static long lastClickTime = 0;
	
    private long counter = 0;
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	Log.e("test", "onReceive" );
    	 System.out.println("clickCounter onReceive" );
    	 AppState.logDebug("Debug  onReceive" );
 
        // Only the screen-off action changes state; screen-on and other actions leave everything
        // as it was.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            // nothing to do when the screen turns on
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {

        	AppState.logDebug("Debug  onReceive setScreenOffON 1" );
        	
           AppState.setScreenOffMode(context, 1);          
        }
    }
}
