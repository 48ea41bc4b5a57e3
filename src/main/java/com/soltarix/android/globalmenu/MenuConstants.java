/*
 * Holds the string keys shared by the menu code: URL schemes that handleUrl dispatches on, hosts
 * under the appevent scheme, query parameter names read from registration links, and the page
 * names and name fragments that resolveUrl, updateNavigation and onBackPressed match against.
 */
package com.soltarix.android.globalmenu;

/**
 * Fields are public static but not final, so any code can reassign them at runtime, and every
 * lookup sees the current value.
 */
public final class MenuConstants {
    public static String appEventScheme = "appevent";
    public static String appUrlScheme = "appurl";
    public static String storeFooterAccessoriesUrl = "storefooterurl://store-accessories.html";
    public static String storeFooterAppsUrl = "storefooterurl://store-apps.html";
    public static String storeFooterUrlScheme = "storefooterurl";
    public static String storeUrlScheme = "storeurl";
    public static String browserScheme = "browser";
    public static String urlScheme = "url";

    /**
     * Query keys that handleRegistration reads from a PRODREG link; a missing or non-numeric value
     * counts as 0.
     */
    public static String appRegParam = "APPREG";
    public static String hwRegParam = "HWREG";

    public static String buyScheme = "buyevent";
    public static String registeredBuyScheme = "registeredbuyevent";
    public static String nullBuyScheme = "nullbuyevent";

    public static String userRequestParam = "USERREQ";

    //MenuHosts

    public static String accountHost = "account";
    public static String helpMenuHost = "helpmenu";
    public static String rateAppHost = "rateapp";
    public static String tellAFriendHost = "tellafriend";
    public static String creditsPage = "credits.html";

    public static String helpHost = "help";
    public static String userManualHost = "usermanual";
    public static String restoreInAppHost = "restoreinapp";
    public static String closeBrowserHost = "closebrowser";
    public static String settingsHost = "settings";

    public static String prodRegParam = "PRODREG";
    public static String userNameParam = "UNAME";

    public static String storePage = "store.html";
    public static String storeAccessoriesPage = "store-accessories.html";
    public static String storeAppsPage = "store-apps.html";
    public static String storeSongsPage = "store-songs.html";

    /**
     * Matched as substrings. Because store- is also contained in the other two prefixes,
     * resolveUrl and onBackPressed test the longer prefixes first.
     */
    public static String storePrefix = "store-";
    public static String storeAccessoriesPrefix = "store-accessories-";
    public static String storeAppsPrefix = "store-apps-";
    public static String detailsSuffix = "-details.html";

    /**
     * Also the name under which JsObject is exposed to page scripts.
     */
    public static String logTag = "GlobalMenu";
}
