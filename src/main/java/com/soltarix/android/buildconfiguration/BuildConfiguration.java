/*
 * Holds two build stamp strings; init only fetches the StoreSettings instance for the given
 * context.
 */
package com.soltarix.android.buildconfiguration;

import android.content.Context;

public class BuildConfiguration {

	public static final String BUILD_DATE = "14L15";
	public static final String BUILD_TIME = "1945";

	public static void init(Context context) {
		StoreSettings.getInstance(context);
	}
}
