package com.soltarix.android.globalmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soltarix.android.buildconfiguration.StoreSettings;

import java.util.ArrayList;

public class MenuFacade {

    final ServiceLocator state;

    MenuFacade(ServiceLocator state) {
        this.state = state;
    }

    public String getMenuAssetName(Context context) {
        return StoreSettings.getInstance(context).getPublicKey();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (state.sink != null) {
            state.sink.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void attachActivity(Activity a) {
        if (state.sink != null) {
            state.sink.attachActivity(a);
        }
    }

    /**
     * Sets the callback invoked by MenuLauncher.notifyReady().
     * @param callback   The callback.
     */
    public void setReadyCallback(MenuCallback callback) {
        state.handler = callback;
    }
    
    public void startTargetActivity(GlobalMenuActivity activity) {
        Class<?> aClass = null;
        if (state.sink != null) {
            aClass =  state.sink.getTargetActivity();
        }
        if (aClass == null) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(activity, aClass);
            activity.startActivity(intent);
        }
    }

    public void setEntryPoint(String s) {
        if (state.sink != null) {
            state.sink.setUserName(s);
        }
    }

    // The argument is ignored; the controller is always set to true.
    public void setVisible(boolean aEnabled) {
        if (state.sink != null) {
            state.sink.setPurchased(true);
        }
    }

    public boolean isEnabled() {
        boolean enabled;
        if (state.sink != null) {
            enabled =  state.sink.hasPurchases();
        } else {
            enabled =  false;
        }
        return enabled;
    }

    public String getName() {
        String s;
        if (state.sink != null) {
            s =  state.sink.reset();
        } else {
            s =  null;
        }
        return s;
    }

    public String getStoreAssetName(Context aContext) {
        return StoreSettings.getInstance(aContext).getSecret();
    }

    public void onPause(Activity activity) {
        if (state.sink != null) {
            state.sink.registerActivityListener(activity);
        }
    }

    public void setTitle(String s) {
        if (state.sink != null) {
            state.sink.setUserId(s);
        }
    }

    // The argument is ignored; the controller is always set to true.
    public void setLocked(boolean aVisible) {
        if (state.sink != null) {
            state.sink.setRestoreDone(true);
        }
    }

    public String getDescription() {
        String s;
        if (state.sink != null) {
            s =  state.sink.getHelpPath();
        } else {
            s =  null;
        }
        return s;
    }

    public void onDestroy(Activity activity) {
        if (state.sink != null) {
            state.sink.refreshAfterResult(activity);
        }
    }

    public void setUrl(String s) {
        if (state.sink != null) {
            state.sink.registerPurchase(s);
        }
    }

    public void setStoreExtracted(boolean aCheckable) {
        if (state.sink != null) {
            state.sink.setHardwareRegistered(aCheckable);
        }
    }

    public boolean isSupported(Context aContext) {
        StoreSettings.getInstance(aContext);
        return false;
    }

    public String getTitle() {
        String s;
        if (state.sink != null) {
            s =  state.sink.getUserName();
        } else {
            s =  "";
        }
        return s;
    }

    public String getBaseUrl(Context aContext) {
        return StoreSettings.getInstance(aContext).getAppKey();
    }

    public void setMenuExtracted(boolean e) {
        if (state.sink != null) {
            state.sink.setAppRegistered(e);
        }
    }

    public String getDetails() {
        String s;
        if (state.sink != null) {
            s =  state.sink.getHomeUrl();
        } else {
            s =  "";
        }
        return s;
    }

    public void setFinished(boolean aIsFinish) {
        Log.d(MenuConstants.logTag, "aIsFinish = " + aIsFinish);
        if (state.sink != null) {
            state.sink.onAppPaused(aIsFinish);
        }
    }

    public boolean isRunning() {
        boolean running;
        if (state.sink != null) {
            running =  state.sink.isDebugMode();
        } else {
            running =  false;
        }
        return running;
    }

    public Object getKey() {
        return getId();
    }

    public void reset() {
        if (state.sink != null) {
            state.sink.getRequestCode();
        }
    }

    public boolean isMenuUnzipRequired() {
        boolean active;
        if (state.sink != null) {
            active =  state.sink.isAppRegistered();
        } else {
            active =  false;
        }
        return active;
    }

    public boolean isStoreUnzipRequired() {
        boolean loaded;
        if (state.sink != null) {
            loaded =  state.sink.isUnlocked();
        } else {
            loaded =  false;
        }
        return loaded;
    }

    public String getConfigUrl() {
        String s;
        if (state.sink != null) {
            s =  state.sink.getStoreUrl();
        } else {
            s =  null;
        }
        return s;
    }

    public ArrayList getItems() {
        return state.list;
    }

    public int getCount() {
        int count;
        if (state.sink != null) {
            count =  state.sink.initialize();
        } else {
            count =  -1;
        }
        return count;
    }

    public void clearListener() {
        if (state.sink != null) {
            MenuController controller = state.sink;
        }
    }

    public String getId() {
        String s;
        if (state.sink != null) {
            s =  state.sink.getAccountUrl();
        } else {
            s =  null;
        }
        return s;
    }
}
