/*
 * Holds mutable static settings for the ad code: a numeric version code that EventTracker sends as
 * the app id, an app name, endpoint URLs and a placement id.
 */
package com.sm.ads;

public class AdConstants {

	public static int appVersionCode = 15256;
	public static String appName = "AcmeApps_Sample_Game_Android";
	public static String versionUrl = "http://vendor.example/hwb/default/bw_add_ver.txt";
	public static String addSitesUrl = "http://vendor.example/hwb/default/addsites.json";
	public static String iconJsonVersionUrl = "http://vendor.example/hwb/default/defaulticonjson_ver.txt";
	public static String iconJsonUrl = "http://vendor.example/hwb/default/defaulticonjson.txt";
	public static String adPlacementId = "YOUR_PLACEMENT_ID";

}
