/*
 * Entry point of the audio SDK. initialize checks the context, then sends a one-time usage
 * broadcast, loads the native "apa_jni" library and checks the API level. Only after all of these
 * succeed does it set the shared state and try to start a monitor service. The initialized flag,
 * context reference and feature object are static, so every Sapa instance shares them.
 * isFeatureEnabled passes its argument to SapaFeature.
 */
package com.samsung.android.sdk.professionalaudio;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.sdk.SsdkInterface;
import com.samsung.android.sdk.SsdkUnsupportedException;

import java.lang.ref.WeakReference;

public final class Sapa implements SsdkInterface {
    /**
     * Feature ids given to isFeatureEnabled and passed on unchanged to SapaFeature.
     */
    public static final int SUPPORT_BOOST_MODE = 7;
    public static final int SUPPORT_CAPTURE_DEVICE = 4;
    public static final int SUPPORT_DUMMY = 5;
    public static final int SUPPORT_HIGH_LATENCY = 3;
    public static final int SUPPORT_LOW_LATENCY = 1;
    public static final int SUPPORT_MID_LATENCY = 2;
    public static final int SUPPORT_PLAYBACK_DEVICE = 6;
    static final int SUPPORT_RESERVED = 0;
    public static final int SUPPORT_SAMPLE_RATE_44100 = 9;
    public static final int SUPPORT_SAMPLE_RATE_48000 = 8;
    /**
     * Becomes true only after a fully successful initialize. It then makes later calls skip
     * insertLog.
     */
    static boolean mIsInitialized = false;
    /**
     * Held weakly, so this reference does not keep the context alive. getContext returns null
     * before initialize and after the context has been collected.
     */
    private static WeakReference mContext = null;
    private static SapaFeature mFeature = null;

    public Sapa() {
        // The feature object is static, so each new Sapa replaces the one all instances use.
        mFeature = new SapaFeature();
    }

    static Context getContext() {
        return mContext != null ? (Context) mContext.get() : null;
    }

    private void insertLog(Context context) {
        // Stays at -1 when the provider package is missing, which falls into the log-only branch
        // below.
        int contextProviderVersion = -1;
        try {
            contextProviderVersion = context.getPackageManager().getPackageInfo("com.samsung.android.providers.context", 128).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SM_SDK", "Could not find ContextProvider");
        }
        String TAG = "SM_SDK";
        Log.d(TAG, "versionCode: " + contextProviderVersion);
        // Version 1 or lower, or a missing package, only logs a hint, and nothing is sent.
        if (contextProviderVersion <= 1) {
            Log.d(TAG, "Add com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY permission");
        } else if (context.checkCallingOrSelfPermission("com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY") != 0) {
            throw new SecurityException();
        } else {
            ContentValues values = new ContentValues();
            String app_id = getClass().getPackage().getName();
            // For example, a caller package "com.example.app" with version code 2 gives
            // "com.example.app#2".
            String feature = String.valueOf(context.getPackageName()) + "#" + getVersionCode();
            values.put("app_id", app_id);
            values.put("feature", feature);
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
            intent.putExtra("data", values);
            // setPackage limits the broadcast to the provider package.
            intent.setPackage("com.samsung.android.providers.context");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public final int getVersionCode() {
        return 2;
    }

    @Override
    public final String getVersionName() {
        return "2.0.1";
    }

    @Override
    public final void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("The context is not vaild parameter");
        }
        try {
            // Only the logging is skipped once initialized; the library load, API check and
            // service start still run on every call.
            if (!mIsInitialized) {
                insertLog(context);
            }
        } catch (SecurityException e) {
            throw new SecurityException("com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY permission is required.");
        }
        // Any failure to load the library is reported as SsdkUnsupportedException with code 1.
        // UnsatisfiedLinkError is an Error, so it is caught separately from Exception.
        try {
            System.loadLibrary("apa_jni");
        } catch (UnsatisfiedLinkError e) {
            throw new SsdkUnsupportedException("Not Support JAM", 1);
        } catch (Exception e) {
            throw new SsdkUnsupportedException("Not Support JAM.", 1);
        } catch (Throwable t) {
            throw new SsdkUnsupportedException("Not Support JAM", 1);
        }
        if (!SapaServiceInternal.isAPILevelAllowed()) {
            throw new SsdkUnsupportedException("Your sdk version is NOT allowed", 1);
        }
        // These are set only after both checks pass, so a call that throws leaves the earlier
        // state unchanged.
        mIsInitialized = true;
        mContext = new WeakReference(context);
        // A failure to start the monitor service does not stop initialize from succeeding.
        try {
            ComponentName jamMonitorCn = new ComponentName("com.samsung.android.sdk.professionalaudio.utility.jammonitor", "com.samsung.android.sdk.professionalaudio.utility.jammonitor.JamMonitorService");
            Intent serviceIntent = new Intent();
            context.startService(serviceIntent.setComponent(jamMonitorCn).setAction("com.samsung.android.sdk.professionalaudio.action.START_MONITOR"));
        } catch (Exception e) {
            // failures to start the monitor service are ignored
        } catch (Throwable t) {
            // failures to start the monitor service are ignored
        }
    }

    @Override
    public final boolean isFeatureEnabled(int featureType) {
        // If the feature object is missing, a new one is created before the query.
        if (mFeature == null) {
            mFeature = new SapaFeature();
        }
        return mFeature != null ? mFeature.isFeatureEnabled(featureType) : false;
    }
}
