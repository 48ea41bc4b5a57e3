/*
 * Implements MenuController for the global menu by delegating to two singletons: UserPreferences
 * for account and unzip flags, and StoreManager for billing. StoreManager is fetched for the
 * shared app context on each call. bindStore attaches an activity and the app's uiListener to the
 * store, and releaseStore(true) detaches both. Each store call reads isSyncFirstTime afresh, so
 * the flags follow the current preference value. The setters only change UserPreferences;
 * savePreferences writes them out through the app context.
 */
package com.soltarix.android.amplitube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.buildconfiguration.StoreSettings;
import com.soltarix.android.globalmenu.MenuController;
import com.soltarix.android.billing.StoreManager;
import com.soltarix.android.store.StoreUrls;

final class GlobalMenuCallbacks implements MenuController {
    /**
     * Source of the application context, uiListener and globalMenu used by every method below.
     */
    private MainApp app;

    GlobalMenuCallbacks(MainApp mainApp) {
        app = mainApp;
    }

    @Override
    public final void bindStore(Activity activity) {
        // The first flag is the inverse of isSyncFirstTime and the second is always false here;
        // flags are applied before the activity and listener are set.
        StoreManager.getInstance(app.appContext).applyFlags(!UserPreferences.getInstance().isSyncFirstTime(), false);
        StoreManager.getInstance(app.appContext).setActivity(activity);
        StoreManager.getInstance(app.appContext).addListener(app.uiListener);
    }

    @Override
    public final void rebindStore(Activity activity) {
        // Does exactly what bindStore does, step for step and in the same order.
        StoreManager.getInstance(app.appContext).applyFlags(!UserPreferences.getInstance().isSyncFirstTime(), false);
        StoreManager.getInstance(app.appContext).setActivity(activity);
        StoreManager.getInstance(app.appContext).addListener(app.uiListener);
    }

    @Override
    public final String getMenuUrl() {
        String username = UserPreferences.getInstance().getUsername();
        Context context = app.appContext;
        StoreSettings.getInstance(app.appContext);
        // The URL comes from StoreUrls with the stored username and this app's package name; the
        // registration and manual URLs below also pass the registered flag.
        return StoreUrls.buildMenuUrl(context, username, app.appContext.getPackageName());
    }

    @Override
    public final String getProductRegistrationUrl() {
        String username = UserPreferences.getInstance().getUsername();
        boolean isRegistered = UserPreferences.getInstance().isRegistered();
        Context context = app.appContext;
        StoreSettings.getInstance(app.appContext);
        return StoreUrls.buildPrRegUrl(context, username, isRegistered, app.appContext.getPackageName());
    }

    @Override
    public final String getUserManualUrl() {
        String username = UserPreferences.getInstance().getUsername();
        boolean isRegistered = UserPreferences.getInstance().isRegistered();
        Context context = app.appContext;
        StoreSettings.getInstance(app.appContext);
        return StoreUrls.buildUserManUrl(context, username, isRegistered, app.appContext.getPackageName());
    }

    @Override
    public final Class getSettingsActivityClass() {
        return SettingsActivity.class;
    }

    @Override
    public final void addStoreListener() {
        // Adds uiListener without touching the flags or the activity, unlike bindStore.
        StoreManager.getInstance(app.appContext).addListener(app.uiListener);
    }

    @Override
    public final boolean isAutoSleep() {
        return UserPreferences.getInstance().isAutoSleep();
    }

    @Override
    public final boolean isRegistered() {
        return UserPreferences.getInstance().isRegistered();
    }

    @Override
    public final void savePreferences() {
        UserPreferences.getInstance().save(app.appContext);
    }

    @Override
    public final void loadTwinCodes() {
        // The twin codes path is asked from globalMenu for the same context and handed to the
        // store together with it.
        StoreManager.getInstance(app.appContext).loadTwinCodes(app.appContext, app.globalMenu.getTwinCodesPath(app.appContext));
    }

    @Override
    public final int getStoreRequestCode() {
        // Request code the store uses, so results carrying it can be handed to onActivityResult
        // below.
        return StoreManager.getInstance(app.appContext).getRequestCode();
    }

    @Override
    public final void setRegistered(boolean in) {
        UserPreferences.getInstance().setRegistered(in);
    }

    @Override
    public final void setNeedUnzipMenu(boolean in) {
        UserPreferences.getInstance().setNeedUnzipMenu(in);
    }

    @Override
    public final void setNeedUnzipStore(boolean in) {
        UserPreferences.getInstance().setNeedUnzipStore(in);
    }

    @Override
    public final void setHwRegistered(boolean in) {
        UserPreferences.getInstance().setHwRegistered(in);
    }

    @Override
    public final void releaseStore(boolean in) {
        // With false nothing is released; with true the listener is removed before the activity is
        // cleared, the reverse of bindStore's order.
        if (in) {
            StoreManager.getInstance(app.appContext).removeListener(app.uiListener);
            StoreManager.getInstance(app.appContext).clearActivity();
        }
    }

    @Override
    public final boolean isNeedUnzipMenu() {
        return UserPreferences.getInstance().isNeedUnzipMenu();
    }

    @Override
    public final boolean isNeedUnzipStore() {
        return UserPreferences.getInstance().isNeedUnzipStore();
    }

    @Override
    public final String getPurchasedItemsJs() {
        String username = UserPreferences.getInstance().getUsername();
        // The purchased items string is built by the store for the currently stored username.
        return StoreManager.getInstance(app.appContext).getPurchasedItemsJs(username);
    }

    @Override
    public final String getUsername() {
        return UserPreferences.getInstance().getUsername();
    }

    @Override
    public final void setUsername(String username) {
        UserPreferences.getInstance().setUsername(username);
    }

    @Override
    public final void setStoreActivity(Activity activity) {
        StoreManager.getInstance(app.appContext).setActivity(activity);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered; requestCode is left for StoreManager to check.
        StoreManager.getInstance(app.appContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void setPrices(String prices) {
        // The prices string goes straight to the store; getPriceList reads the store's list back.
        StoreManager.getInstance(app.appContext).setPrices(prices);
    }

    @Override
    public final String getPriceList() {
        return StoreManager.getInstance(app.appContext).getPriceList();
    }

    @Override
    public final void purchase(String productId) {
        StoreManager.getInstance(app.appContext).purchase(productId);
    }
}
