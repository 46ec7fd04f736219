/*
 * Watches device orientation. When the "facedownlock" setting is on and the phone is turned over,
 * it either opens MainActivityGreen or sends the user to the home screen. The single instance made
 * by getInstance must exist before startSensing or stopSensing, which register and unregister it
 * with the sensor manager. onSensorChanged uses accelerometer plus magnetometer orientation when
 * both exist, or the accelerometer alone otherwise, and calls handleTilt, which picks the action
 * from AppState. The context, activity and settings are static and shared across calls.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class FaceDownLockService implements SensorEventListener {

	public static boolean enabled = false;
	/**
	 * Cleared in the constructor when the device has no magnetic sensor.
	 */
	public static boolean sensorsAvailable = true;

	private static Context appContext;
	private static Activity activity;
	private SensorManager sensorManager;
	private float lastValue = 0.0f;
	private int counter = 0;

	float[] accelValues = null;
	float[] magValues = null;

	int tiltCount = 0;
	Sensor accelerometer = null;
	Sensor magnetometer = null;
	static FaceDownLockService instance;
	
	static SharedPreferences settings;

	private FaceDownLockService(Context context, Activity activity) {
		appContext = context;
		sensorManager = (SensorManager) appContext
				.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		if (magnetometer == null) {
			sensorsAvailable = false;
		}
		FaceDownLockService.activity = activity; 
		settings = appContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	/**
	 * Creates the instance once but replaces the static context and activity on every call, so
	 * intents start from the latest caller's activity.
	 */
	public static FaceDownLockService getInstance(Context context, Activity activity) {
		if (instance == null) {
			instance = new FaceDownLockService(context, activity);
		}
		appContext = context;
		FaceDownLockService.activity = activity;
		return instance;
	}
	
	/**
	 * Registers nothing while the setting is off; both sensors use SENSOR_DELAY_UI.
	 */
	public static void startSensing(){

		if(settings.getBoolean("facedownlock", false)){
			System.out.println("MotionControlService.onResume() start accelometer"); 
			instance.sensorManager.registerListener(instance, instance.accelerometer,
					SensorManager.SENSOR_DELAY_UI); 
			instance.sensorManager.registerListener(instance, instance.magnetometer,
					SensorManager.SENSOR_DELAY_UI); 
		}
	}
	
	/**
	 * Unregisters whatever startSensing registered, even if the setting was turned off since.
	 */
	public static void stopSensing(){
		System.out.println("MotionControlService.onPause() stop accelometer"); 
		instance.sensorManager.unregisterListener(instance);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (magnetometer != null) {
			
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				// Keeps the latest reading of each sensor; readings from both sensors must have
				// arrived before orientation is computed.
				accelValues = event.values;
			}

			if (event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD) {
				magValues = event.values;
			}

			if (accelValues != null && magValues != null) {
				float[] R = new float[9];
				float[] I = new float[9];
				// When getRotationMatrix returns false, the reading is ignored and tiltCount stays
				// as it was.
				if (SensorManager.getRotationMatrix(R, I, accelValues, magValues)) {
					
					float[] orientation = new float[3];
					SensorManager.getOrientation( R, orientation );
					// orientation holds azimuth, pitch and roll in radians
					if ((orientation[2]>=1.5||orientation[2]<=-1.5)&&(orientation[0]<=1.0f)&&(orientation[1]>-1.0f)) {
						tiltCount++;
						
						// Five matching readings in a row are needed: the count goes from 1 to 5,
						// fires on the fifth and resets to 0. Any reading that does not match
						// resets the count.
						if (tiltCount>4) {
							handleTilt();
							tiltCount = 0;
						}
					}
					else {
						tiltCount = 0;
					}
				}
			}
		}
		else if (magnetometer==null && event.sensor.getType()==Sensor.TYPE_ACCELEROMETER) {
			float z = event.values[2];
			// Without a magnetometer there is no counting: every reading with a negative z calls
			// handleTilt.
			if (z >= 0) {
				// device is face up or flat
			}
			else {
				// device is face down
				handleTilt();
			}
		}
	}

	/**
	 * Acts only when the setting is on and the foreground package equals the name compared here.
	 * App state 0 opens green mode. State 1 opens it only if more than 60000 ms have passed since
	 * the last background time, and stores a new time when it does; otherwise it goes home. State
	 * 2 opens green mode only when the pin state is 1, and state 3 goes home. Any other state does
	 * nothing.
	 */
	private void handleTilt() {
		if(settings.getBoolean("facedownlock",false)){
			String packageName = MainActivityRed.getForegroundPackage(appContext);
			if (packageName.equalsIgnoreCase("com.pragmaticapps.hiddenwebbrowser")) {
				System.out.println(" executWork "+packageName);
				int appstate = AppState.getAppState(appContext);
				if (appstate == 0) {
					openGreenMode();
				} else if (appstate == 1) {
					long lastbg = AppState.getLastBackgroundTime(appContext);
					// more than one minute since the last background time
					if (System.currentTimeMillis() - lastbg > 1000 * 60 * 1) {
						AppState.setLastBackgroundTime(appContext,
								System.currentTimeMillis());
						openGreenMode();

					} else {
						goHome();
					}
				} else if (appstate == 2) {
					if (AppState.getPinState(appContext) == 1) {
						openGreenMode();
					} else {
						goHome();
					}
				} else if (appstate == 3) {
					goHome();
				}
			}
		}
	}

	private void goHome() {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(home);
	}

	private void openGreenMode() {

		Log.d("", "YC :: call  setGreenModeCookie from helper1");
		AppState.setGreenModeCookie(appContext);
		// When the browser is paused, the reorder flag brings an already running MainActivityGreen
		// to the front instead of stacking another one.
		if (BrowserActivity.paused) {
			Intent nintent = new Intent(activity,
					MainActivityGreen.class);
			nintent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
					Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(nintent);
		} else {

			Intent nintent = new Intent(activity,
					MainActivityGreen.class);
			activity.startActivity(nintent);
		}
		AppState.messageShown = false;
		// The splash opens only when the device is online and the browser is paused.
		if(com.sm.ads.EventTracker.isNetworkConnected(activity)){
			if (BrowserActivity.paused) {
				BrowserActivity.instance.openSplash(activity);
			}
		}
	}
}
