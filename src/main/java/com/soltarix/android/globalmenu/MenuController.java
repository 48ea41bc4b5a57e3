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
    void setHwRegistered(boolean isPurchased);
    void setUsername(String userId);
    void setNeedUnzipMenu(boolean isRegistered);
    void setNeedUnzipStore(boolean isRegistered);
    void purchase(String productId);
    void setRegistered(boolean isDone);
    void releaseStore(boolean isPaused);
    void addStoreListener();
    Class getSettingsActivityClass();
    int getStoreRequestCode();
    void loadTwinCodes();
    String getPurchasedItemsJs();
    void setPrices(String userName);
    void savePreferences();
    String getPriceList();
    String getUsername();
}
