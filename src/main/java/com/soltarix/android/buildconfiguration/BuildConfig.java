package com.soltarix.android.buildconfiguration;

public class BuildConfig {

	public static final String BUILD_DATE = "14L15";
	public static final String BUILD_TIME = "1945";
}
