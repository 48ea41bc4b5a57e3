package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.content.Intent;

public interface MenuController {

    String getAccountUrl();
    String getStoreUrl();
    String getHelpPath();
    boolean isAppRegistered();
    boolean isDebugMode();
    boolean isUnlocked();
    boolean hasPurchases();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void attachActivity(Activity activity);
    void refreshAfterResult(Activity activity);
    void registerActivityListener(Activity activity);
    void setPurchased(boolean isPurchased);
    void setUserId(String userId);
    void setAppRegistered(boolean isRegistered);
    void setHardwareRegistered(boolean isRegistered);
    void registerPurchase(String productId);
    void setRestoreDone(boolean isDone);
    void onAppPaused(boolean isPaused);
    void clearCache();
    Class getTargetActivity();
    int getRequestCode();
    void initialize();
    String getUserName();
    void setUserName(String userName);
    void release();
    String getHomeUrl();
    String getUserId();
}
