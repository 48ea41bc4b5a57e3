/*
 * Sends commands and queries to the wave2 native library through JNI methods. Whichever entry
 * point runs first loads the library once, guarded by the shared needsLoad flag. It then reports
 * status 0 through callbacks, which must already be set.
 */
package com.soltarix.android.enginelink;

import android.app.Activity;
import android.content.Intent;

public class EngineLinkGLSL extends EngineLink {

    private boolean needsLoad=true;

    public EngineLinkGLSL()
    {
    }

    @Override
    public final void onMainActivityDestroy(Activity parent)
    {

    }

    @Override
    public final void sendCommand(String query){
        // load the native library on first use
        if (needsLoad){
            // The flag is cleared before loading, so if loadLibrary throws, later calls skip the
            // load and go straight to the native methods.
            needsLoad=false;
            System.loadLibrary("wave2");
            callbacks.onEngineStatus(0);
        }
        shellWrapperCommand(query);
    }

    @Override
    public final boolean onMainActivityCreate(Activity parent, Intent intent, int flags)
    {
        return true;
    }

    public native String shellWrapperRequestString(String req);
    @Override
    public final String queryString(String req){
        // A query may come before any command, and it loads the library the same way.
        if (needsLoad){
            needsLoad=false;
            System.loadLibrary("wave2");
            callbacks.onEngineStatus(0);
        }
        return shellWrapperRequestString(req);
    }
    public native void shellWrapperRequestValueArray(int req);
    @Override
    public final float[] queryFloats(int req){
        if (needsLoad){
            needsLoad=false;
            System.loadLibrary("wave2");
            callbacks.onEngineStatus(0);
        }
        // The native call returns nothing, so the caller always gets a new array of four zeros.
        shellWrapperRequestValueArray(req);
        return new float[]{0,0,0,0};
    }

    public native void shellWrapperCommand(String query);
}
