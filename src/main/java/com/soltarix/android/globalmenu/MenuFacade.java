/*
 * Exposes the global menu's settings, store and registration operations through one shared
 * ServiceLocator state. Most methods forward to the locator's controller. When no controller is
 * set, they do nothing or return a fallback: false, null, an empty string or -1, depending on the
 * method. Asset and app names come from StoreSettings for the given context instead of the
 * controller. A few methods return fixed values whatever the state.
 */
package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soltarix.android.buildconfiguration.StoreSettings;

import java.util.ArrayList;

public class MenuFacade {

    /**
     * Shared with MenuLauncher, which sets controller, readyCallback and guidePages; the facade
     * reads them at call time, so a controller set later takes effect on the next call.
     */
    final ServiceLocator state;

    MenuFacade(ServiceLocator state) {
        this.state = state;
    }

    public String getMenuAssetName(Context context) {
        return StoreSettings.getInstance(context).getMenuZipName();
    }

    /**
     * Results are dropped when no controller is set.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (state.controller != null) {
            state.controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setStoreActivity(Activity activity) {
        if (state.controller != null) {
            state.controller.setStoreActivity(activity);
        }
    }

    /**
     * Sets the callback invoked by MenuLauncher.notifyReady().
     * @param callback   The callback.
     */
    public void setReadyCallback(MenuCallback callback) {
        state.readyCallback = callback;
    }
    
    /**
     * A settings screen opens only when a controller supplies a non-null activity class and the
     * activity is non-null; otherwise nothing happens.
     */
    public void startSettingsActivity(GlobalMenuActivity activity) {
        Class<?> settingsClass = null;
        if (state.controller != null) {
            settingsClass = state.controller.getSettingsActivityClass();
        }
        if (settingsClass == null) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(activity, settingsClass);
            activity.startActivity(intent);
        }
    }

    public void setPrices(String prices) {
        if (state.controller != null) {
            state.controller.setPrices(prices);
        }
    }

    // The argument is ignored; the controller is always set to true.
    public void setHwRegistered(boolean registered) {
        if (state.controller != null) {
            state.controller.setHwRegistered(true);
        }
    }

    /**
     * Without a controller, auto sleep reads as off.
     */
    public boolean isAutoSleep() {
        boolean enabled;
        if (state.controller != null) {
            enabled = state.controller.isAutoSleep();
        } else {
            enabled = false;
        }
        return enabled;
    }

    /**
     * Returns null when no controller is set.
     */
    public String getProductRegistrationUrl() {
        String s;
        if (state.controller != null) {
            s = state.controller.getProductRegistrationUrl();
        } else {
            s = null;
        }
        return s;
    }

    public String getStoreAssetName(Context context) {
        return StoreSettings.getInstance(context).getStoreZipName();
    }

    public void bindStore(Activity activity) {
        if (state.controller != null) {
            state.controller.bindStore(activity);
        }
    }

    public void setUsername(String username) {
        if (state.controller != null) {
            state.controller.setUsername(username);
        }
    }

    // The argument is ignored; the controller is always set to true.
    public void setRegistered(boolean registered) {
        if (state.controller != null) {
            state.controller.setRegistered(true);
        }
    }

    public String getUserManualUrl() {
        String s;
        if (state.controller != null) {
            s = state.controller.getUserManualUrl();
        } else {
            s = null;
        }
        return s;
    }

    public void rebindStore(Activity activity) {
        if (state.controller != null) {
            state.controller.rebindStore(activity);
        }
    }

    public void purchase(String productId) {
        if (state.controller != null) {
            state.controller.purchase(productId);
        }
    }

    /**
     * MenuInitializer.copyAssets sets this true after copying the bundled store archive, and
     * onUnzipFinished clears it after a successful unzip; with no controller the flag is not kept
     * and isNeedUnzipStore reports false.
     */
    public void setNeedUnzipStore(boolean needUnzip) {
        if (state.controller != null) {
            state.controller.setNeedUnzipStore(needUnzip);
        }
    }

    /**
     * Always returns false; the StoreSettings instance is fetched but its result is discarded.
     */
    public boolean isSupported(Context context) {
        StoreSettings.getInstance(context);
        return false;
    }

    /**
     * Falls back to an empty string rather than null, unlike the URL getters.
     */
    public String getPurchasedItemsJs() {
        String s;
        if (state.controller != null) {
            s = state.controller.getPurchasedItemsJs();
        } else {
            s = "";
        }
        return s;
    }

    public String getAppName(Context context) {
        return StoreSettings.getInstance(context).getAppName();
    }

    /**
     * Set true by MenuInitializer.copyAssets after the menu archive is copied; prepare reads it
     * back to decide whether to unzip the menu.
     */
    public void setNeedUnzipMenu(boolean needUnzip) {
        if (state.controller != null) {
            state.controller.setNeedUnzipMenu(needUnzip);
        }
    }

    public String getPriceList() {
        String s;
        if (state.controller != null) {
            s = state.controller.getPriceList();
        } else {
            s = "";
        }
        return s;
    }

    /**
     * The flag is logged even when no controller is set to receive it.
     */
    public void releaseStore(boolean finishing) {
        Log.d(MenuConstants.logTag, "finishing = " + finishing);
        if (state.controller != null) {
            state.controller.releaseStore(finishing);
        }
    }

    /**
     * Reports false when no controller is set.
     */
    public boolean isRegistered() {
        boolean running;
        if (state.controller != null) {
            running = state.controller.isRegistered();
        } else {
            running = false;
        }
        return running;
    }

    public void savePreferences() {
        if (state.controller != null) {
            state.controller.savePreferences();
        }
    }

    public boolean isNeedUnzipMenu() {
        boolean active;
        if (state.controller != null) {
            active = state.controller.isNeedUnzipMenu();
        } else {
            active = false;
        }
        return active;
    }

    public boolean isNeedUnzipStore() {
        boolean loaded;
        if (state.controller != null) {
            loaded = state.controller.isNeedUnzipStore();
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Returns the controller's menu URL, which MenuInitializer.fetchConfig requests; with no
     * controller it is null.
     */
    public String getConfigUrl() {
        String s;
        if (state.controller != null) {
            s = state.controller.getMenuUrl();
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the shared list itself, which stays null until MenuLauncher.addGuidePage adds the
     * first page.
     */
    public ArrayList getGuidePages() {
        return state.guidePages;
    }

    /**
     * -1 stands for no controller being set.
     */
    public int getStoreRequestCode() {
        int count;
        if (state.controller != null) {
            count = state.controller.getStoreRequestCode();
        } else {
            count = -1;
        }
        return count;
    }

    public void loadTwinCodes() {
        if (state.controller != null) {
            state.controller.loadTwinCodes();
        }
    }

    public String getUsername() {
        String s;
        if (state.controller != null) {
            s = state.controller.getUsername();
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Always an empty array; the controller is not consulted.
     */
    public String[] getPurchases() {
        return new String[0];
    }

    /**
     * Has no effect; the feature id is ignored.
     */
    public void setWidget(String featureId) {
    }

    public void setOwner() {
    }
}
