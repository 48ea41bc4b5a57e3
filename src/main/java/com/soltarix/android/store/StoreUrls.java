/*
 * Builds GET URLs for the remote app-interaction server. Each builder joins server() with a path
 * and a query of one-letter keys, such as R for the request code, A for the app, V for the
 * version, D for the device id, U for the user and Z for the extra parameter. The router builders
 * also add H, O, S and T. buildRemoteUrl adds L and uses the package name as A, and the private
 * buildUrl serves the user-manager and product-registration builders.
 */
package com.soltarix.android.store;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

public final class StoreUrls {

	/**
	 * Read once when the class loads, so a later change of default locale does not reach the S
	 * parameter.
	 */
	private static String language = Locale.getDefault().getLanguage();
	private static String routerPath = "/remote_apps_interactions/router.php";
	private static String menuPath = "/remote_apps_interactions/common/globalmenu/index.php";
	private static String userManCode = "USERMAN";
	private static String prRegCode = "PRREGGM";
	private static String iapMsgCode = "IAPPMSG";
	/**
	 * Shared by every builder; empty until setExtraParam is called.
	 */
	private static String extraParam = "";

	// The setting "store.server" points the app at another server, e.g. http://127.0.0.1:8080.
	private static String server() {
		return System.getProperty("store.server", "https://www.shop.example");
	}

	private static String deviceModel() {
		// For example, device "x1", maker "Maker" and model "Phone 5" give "x1MakerPhone-5"; only
		// spaces are replaced.
		final String id = (Build.DEVICE + Build.MANUFACTURER + Build.MODEL).trim();
		return id.replace(" ", "-");
	}

	/**
	 * Returns the installed package's version name, used as the V parameter.
	 */
	private static String getAppVersion(Context context) {
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pInfo.versionName;
	}

	public static String buildMenuUrl(Context context, String userId, String appId) {
		StringBuilder result = new StringBuilder();
		result.append(server() + StoreUrls.menuPath);
		result.append("?");
		result.append("R=IAPMENU");
		result.append("&");
		result.append("A=" + appId);
		result.append("&");
		result.append("V=" + getAppVersion(context));
		result.append("&");
		result.append("D=" + getAndroidId(context));
		result.append("&");
		// With a null userId the U pair is left out, but the "&" before it is already written, so
		// the query ends in "&&Z=".
		if (userId != null) result.append("U=" + userId.trim());
		result.append("&Z=" + extraParam );
		return result.toString();
	}

	public static String buildRemoteUrl(Context context, String locationCode, String userId, boolean registered) {
		// A null userId becomes an empty U value here instead.
		if (userId == null) userId = "";
		String rCodeIAP = "R=" + iapMsgCode;
		String appID = "A=" + context.getPackageName();
		String appVersion = "V=" + getAppVersion(context);
		String androidID = "D=" + getAndroidId(context);
		String userCountryIso = "S=" + language;
		String phoneModel = "H=" + deviceModel();
		String user = "U=" + userId;
		// The T value is "HWREG" when registered and empty otherwise.
		String userReg = "T=" + getRegTag(registered);
		String location = "L=" + locationCode;
		String extra = "Z=" + extraParam;
		String finalUrl = server() + StoreUrls.routerPath
			+ "?" + rCodeIAP
			+ "&" + appID
			+ "&" + appVersion
			+ "&" + androidID
			+ "&" + user
			+ "&" + phoneModel
			+ "&" + "O=Android" //OS
			+ "&" + userCountryIso
			+ "&" + userReg
			+ "&" + location
			+ "&" + extra;
		Log.d("REMOTE URL", finalUrl);
		return finalUrl;
	}

	private static String buildUrl(Context context, String rCode, String userId, boolean registered, String appId) {
		if (userId == null) userId = "";
		String rCodeIAP = "R=" + rCode;
		String appID = "A=" + appId;
		String appVersion = "V=" + getAppVersion(context);
		String androidID = "D=" + getAndroidId(context);
		String userCountryIso = "S=" + language;
		String phoneModel = "H=" + deviceModel();
		String user = "U=" + userId;
		String userReg = "T=" + getRegTag(registered);
		String extra = "Z=" + extraParam;
		String finalUrl = server() + StoreUrls.routerPath
			+ "?" + rCodeIAP
			+ "&" + appID
			+ "&" + appVersion
			+ "&" + androidID
			+ "&" + user
			+ "&" + phoneModel
			+ "&" + "O=Android" //OS
			+  "&" + userCountryIso
			+ "&" + userReg
			+ "&" + extra;
		Log.d("REMOTE URL", finalUrl);
		return finalUrl;
	}

	public static String buildPrRegUrl(Context context, String userId, boolean registered, String appId) {
		return buildUrl(context, prRegCode, userId, registered, appId);
	}
	
	public static void setExtraParam(String param){
		extraParam=param;
	}
	
	private static String getRegTag(boolean registered) {
		return registered ? "HWREG" : "";
	}

	private static String getAndroidId(Context context) {
		// Spaces in the id become %20; the other parameters are appended as given.
		return Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ANDROID_ID).replace(" ", "%20");
	}

	public static String buildUserManUrl(Context context, String userId, boolean registered, String appId) {
		return buildUrl(context, userManCode, userId, registered, appId);
	}
	
}
