package com.soltarix.android.globalmenu;

/**
 * The server's menu configuration: the MD5 and address of the menu zip and of the store zip.
 */
final class MenuConfig {
    String appMd5;
    String appUrl;
    String storeMd5;
    String storeUrl;
}
