/*
 * Holds one process-wide engine backend, chosen by setPlatform, and exposes the command, query and
 * lifecycle hooks that backends override. The base versions only log and return defaults.
 * Callbacks and a command sink come in through setters and must be set before a subclass uses
 * them.
 */
package com.soltarix.android.enginelink;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.util.Log;

public class EngineLink {
//===================================================================
// singleton
//===================================================================
    static String TAG="EngineLink";
    /**
     * TYPE_GLSL is 0 and the PLATFORM values are 1 and 2, so one int can select any of the three
     * backends.
     */
    public static int TYPE_GLSL=0;
    public static int PLATFORM_SAPA=1;
    public static int PLATFORM_DUMMY=2;

    /**
     * Stays null until setPlatform() runs, so getInstance() returns null before then.
     */
    private static EngineLink instance=null;
    /**
     * Logs but still returns null before setPlatform has run, so callers must check the result.
     */
    public static EngineLink getInstance(){
        if (instance==null) {
            Log.d(TAG,"Null engineLink");
        }
        return instance;
    }

    /**
     * Each call builds a fresh backend and drops the old one. A type other than 0, 1 or 2 leaves
     * the current instance, possibly null, unchanged.
     */
    public static void setPlatform(int type){
        if (type==TYPE_GLSL) {
            instance=new EngineLinkGLSL();
        } else if (type==PLATFORM_SAPA) {
            instance=new PluginEngine();
        } else if (type==PLATFORM_DUMMY) {
            instance=new DummyEngine();
        }
    }

    /** UI->engine */
    public void sendCommand(String query) {
        Log.d(TAG,"unimplemented: sendCommand !!");
    }
    /** engine->UI query*/
    public String queryString(String req) {
        Log.d(TAG,"unimplemented: requestString !!");
        return "";
    }

    /**
     * Unlike queryString, this default returns null rather than an empty value.
     */
    public float[] queryFloats(int req) {
        Log.d(TAG,"unimplemented: requestValueArray !!");
        return null;
    }


    public void onMainServiceCreate(Service service) {
        Log.d(TAG,"unimplemented: mainServiceCreate !!");
    }

    public void onMainServiceBind(Service service) {
        Log.d(TAG,"unimplemented: mainServiceBind !!");
    }
    public void onMainServiceDestroy() {
        Log.d(TAG,"unimplemented: mainServiceDestroy !!");
    }
    public void onMainServiceStartCommand(Intent intent, int flags, int startId, Service service) {
        Log.d(TAG,"unimplemented: startCommand !!");
    }


    /**
     * Returns false by default, while DummyEngine and EngineLinkGLSL both return true.
     */
    public boolean onMainActivityCreate(Activity parent, Intent intent, int flags) {
        Log.d(TAG,"unimplemented: mainActivityCreate !!");
        return false;
    }
    public void onMainActivityDestroy(Activity parent) {
        Log.d(TAG,"unimplemented: mainActivityDestroy !!");
    }
    public void onMainActivityPause(Activity parent) {
        Log.d(TAG,"unimplemented: mainActivityPause !!");
    }
    public void onMainActivityResume(Activity parent) {
        Log.d(TAG,"unimplemented: mainActivityResume !!");
    }
    public boolean onMainActivityNewIntent(Activity parent, Intent intent){
        Log.d(TAG,"unimplemented: mainActivityNewIntent !!");
        return false;
    };

    /**
     * Defaults to true, and neither DummyEngine nor EngineLinkGLSL overrides it.
     */
    public boolean isUsbHandledBySapa(){return true;};

    protected EngineCallbacks callbacks=null;
    public final void setCallbacks(EngineCallbacks _callbacks){
        callbacks=_callbacks;
    }

    private CommandSink commandSink=null;
    public final void setCommandSink(CommandSink _commandSink){
        commandSink=_commandSink;
    }
    /**
     * Throws NullPointerException if setCommandSink has not supplied a non-null sink.
     */
    protected final void forwardCommand(String cmd)
    {
        commandSink.accept(cmd);
    }


}
