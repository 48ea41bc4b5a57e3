/*
 * Declares what a menu backend must provide: URLs for the registration, menu and manual pages,
 * flags for pending menu and store unzips, for registration and for auto-sleep, binding a store to
 * an activity and receiving its activity results, purchases and prices, the settings activity
 * class, and saving preferences.
 */
package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.content.Intent;

public interface MenuController {

    String getProductRegistrationUrl();
    String getMenuUrl();
    String getUserManualUrl();
    boolean isNeedUnzipMenu();
    boolean isRegistered();
    boolean isNeedUnzipStore();
    boolean isAutoSleep();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void setStoreActivity(Activity activity);
    void rebindStore(Activity activity);
    void bindStore(Activity activity);
    void setHwRegistered(boolean registered);
    void setUsername(String username);
    void setNeedUnzipMenu(boolean needUnzip);
    void setNeedUnzipStore(boolean needUnzip);
    void purchase(String productId);
    void setRegistered(boolean registered);
    void releaseStore(boolean finishing);
    void addStoreListener();
    Class getSettingsActivityClass();
    int getStoreRequestCode();
    void loadTwinCodes();
    String getPurchasedItemsJs();
    void setPrices(String prices);
    void savePreferences();
    String getPriceList();
    String getUsername();
}
