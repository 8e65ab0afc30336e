// Stand-in for the ad SDK's settings, which no registry serves. No ads are fetched, so the
// test devices are not used.
package com.admob.android.ads;

public class AdManager {
	public static void setTestDevices(String[] devices) {
	}
}
