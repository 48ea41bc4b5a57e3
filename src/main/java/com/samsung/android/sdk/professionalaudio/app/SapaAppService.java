/*
 * Wraps a bound connection to a remote audio-app connection service so that this app can list,
 * activate, deactivate and query audio apps and run their actions. connect() binds to a fixed
 * component, and onServiceConnected later stores the proxy, registers mRemoteListener under this
 * package name, sets mIsConnected and tells the connection listeners. Most public operations check
 * isConnectedToRemote(), forward to the proxy and turn any RemoteException into
 * SapaConnectionNotSetException. Calls coming back from the remote side land on mRemoteListener,
 * which passes them to the state listeners or runs a Runnable from the action definer. A static
 * counter allows one bound instance at a time, and disconnect() unregisters, unbinds and lowers
 * the counter.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SapaAppService {
    /**
     * Together with the package constant below, this names the exact component that connect()
     * binds to.
     */
    private static final String AUDIO_APP_CONNECTION_SERVICE_FULL_NAME = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice.AudioConnectionService";
    private static final String AUDIO_APP_CONNECTION_SERVICE_PACKAGE_NAME = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice";
    private static final String TAG = "professionalaudioconnection:library:j:SapaAppService ";
    /**
     * Shared by every instance of this class, not kept per object. connect() refuses while it is
     * above zero, a successful bind adds one, and disconnect() takes one away but never goes below
     * zero. Example: instance A connects (0 to 1); instance B's connect() then throws until A
     * disconnects (1 to 0).
     */
    private static int counter = 0;
    private ArrayList mConnectionListeners;
    /**
     * Receives the binding results; onServiceConnected runs some time after connect() returns, not
     * during it.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder b) {
            Log.d(SapaAppService.TAG, "AudioConnectionService connected");
            // Turns the raw binder into the typed proxy that every later remote call goes through.
            SapaAppService.this.mAudioAppConnectionService = AudioAppConnectionService.Stub.asInterface(b);
            try {
                // The listener is registered under this app's package name, and disconnect()
                // removes it by that same name.
                SapaAppService.this.mAudioAppConnectionService.registerRemoteListener(SapaAppService.this.getPackageName(), SapaAppService.this.mRemoteListener);
                // The flag is set only after registration works; on a RemoteException the proxy is
                // stored but mIsConnected stays false, so isConnectedToRemote() is still false and
                // public calls keep throwing SapaConnectionNotSetException.
                SapaAppService.this.mIsConnected = true;
                // Must come after the flag is set, because notifyConnectionSet does nothing while
                // mIsConnected is false.
                SapaAppService.this.notifyConnectionSet();
            } catch (RemoteException e) {
                Log.e(SapaAppService.TAG, "Registering remote listener was not possible due to RemoteException");
                if (e.getMessage() != null) {
                    Log.e(SapaAppService.TAG, e.getMessage());
                }
            }
        }

        // Runs when the remote process goes away. The counter is left unchanged here, so connect()
        // keeps refusing until disconnect() is called.
        public void onServiceDisconnected(ComponentName className) {
            Log.d(SapaAppService.TAG, "AudioConnectionService disconnected");
            SapaAppService.this.mAudioAppConnectionService = null;
            SapaAppService.this.mIsConnected = false;
            // Called after the flag is cleared, because notifyConnectionClosed acts only when
            // mIsConnected is false.
            SapaAppService.this.notifyConnectionClosed();
        }
    };
    /**
     * Holds the context without keeping it alive. Every use checks get() for null, and
     * getPackageName() returns an empty string once the context is gone.
     */
    private WeakReference mContext;
    /**
     * While this is null, actions called from the remote side are dropped without even a log line.
     */
    SapaActionDefinerInterface mActionDefiner;
    AudioAppConnectionService mAudioAppConnectionService;
    boolean mIsConnected;
    /**
     * Binder stub that the remote service calls into. Incoming cross-process calls run on binder
     * threads of this process, not on the main thread.
     */
    RemoteListener.Stub mRemoteListener = new RemoteListener.Stub() {
        public void check() {
        }

        // Looks up a Runnable for the SapaApp built from the package name and instance id plus the
        // action name. Starting it on a new thread lets the binder call return without waiting for
        // the action to finish.
        public void onActionCalled(String packageName, String instanceId, String actionName) {
            Log.d(SapaAppService.TAG, "onActionCalled ");
            if (SapaAppService.this.mActionDefiner != null) {
                Runnable action = SapaAppService.this.mActionDefiner.getActionDefinition(new SapaApp(packageName, instanceId), actionName);
                if (action != null) {
                    new Thread(action).start();
                } else {
                    Log.e(SapaAppService.TAG, "Action [" + actionName + "] undefined on " + instanceId);
                }
            }
        }

        // Each listener receives its own freshly built SapaApp for the same package and instance.
        public void onAppActivated(String packageName, String instanceId) {
            Log.d(SapaAppService.TAG, "RemoteStateListener onAppActivated " + SapaAppService.this.getPackageName());
            if (SapaAppService.this.mStateListeners != null) {
                Log.d(SapaAppService.TAG, "RemoteStateListener onAppActivated. Listeners number: " + SapaAppService.this.mStateListeners.size());
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    SapaApp app = new SapaApp(packageName, instanceId);
                    s.onAppActivated(app);
                }
            }
        }

        public void onAppDeactivated(String packageName, String instanceId) {
            Log.d(SapaAppService.TAG, "RemoteStateListener onAppDeactivated " + SapaAppService.this.getPackageName());
            if (SapaAppService.this.mStateListeners != null) {
                Log.d(SapaAppService.TAG, "RemoteStateListener onAppDeactivated. Listeners number: " + SapaAppService.this.mStateListeners.size());
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    Log.d(SapaAppService.TAG, "listener.onAppDeactivated(" + instanceId + ")");
                    s.onAppDeactivated(new SapaApp(packageName, instanceId));
                }
            }
        }

        public void onAppChanged(String packageName, String instanceId) {
            Log.d(SapaAppService.TAG, "RemoteStateListener onAppChanged " + SapaAppService.this.getPackageName());
            if (SapaAppService.this.mStateListeners != null) {
                Log.d(SapaAppService.TAG, "RemoteStateListener onAppChanged. Listeners number: " + SapaAppService.this.mStateListeners.size());
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    SapaApp app = new SapaApp(packageName, instanceId);
                    s.onAppChanged(app);
                }
            }
        }

        // Install, uninstall and transport-master events carry only a package name, so the SapaApp
        // is built with that name as its instance id as well.
        public void onAppInstalled(String packageName) {
            Log.d(SapaAppService.TAG, "RemoteStateListener onAppInstalled" + SapaAppService.this.getPackageName());
            if (SapaAppService.this.mStateListeners != null) {
                Log.d(SapaAppService.TAG, "RemoteStateListener onAppInstalled. Listeners number: " + SapaAppService.this.mStateListeners.size());
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    s.onAppInstalled(new SapaApp(packageName, packageName));
                }
            }
        }

        public void onAppUninstalled(String packageName) {
            Log.d(SapaAppService.TAG, "RemoteStateListener onAppUninstalled" + SapaAppService.this.getPackageName());
            if (SapaAppService.this.mStateListeners != null) {
                Log.d(SapaAppService.TAG, "RemoteStateListener onAppUninstalled. Listeners number: " + SapaAppService.this.mStateListeners.size());
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    s.onAppUninstalled(new SapaApp(packageName, packageName));
                }
            }
        }

        public void onTransportMasterChanged(String packageName) {
            if (SapaAppService.this.mStateListeners != null) {
                Iterator it = SapaAppService.this.mStateListeners.iterator();
                while (it.hasNext()) {
                    SapaAppStateListener s = (SapaAppStateListener) it.next();
                    s.onTransportMasterChanged(new SapaApp(packageName, packageName));
                }
            }
        }
    };
    /**
     * Assigned once in the constructor and never set to null in this class, so the null checks in
     * the callbacks always pass.
     */
    List mStateListeners;

    /**
     * Both conditions are needed: a stored proxy alone is not enough when remote listener
     * registration failed.
     */
    private boolean isConnectedToRemote() {
        return this.mIsConnected && this.mAudioAppConnectionService != null;
    }

    /**
     * Only records state and logs the package version; nothing is bound until connect() is called.
     * A missing package info causes only a warning.
     */
    public SapaAppService(Context c) {
        try {
            Log.d(TAG, "Library version v. " + c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Version could not be determined");
        }
        this.mIsConnected = false;
        this.mContext = new WeakReference(c);
        this.mAudioAppConnectionService = null;
        this.mConnectionListeners = new ArrayList();
        this.mActionDefiner = null;
        // Remote callbacks iterate a snapshot, so a listener added or removed meanwhile is safe.
        this.mStateListeners = new CopyOnWriteArrayList();
    }

    /**
     * Guarded by !mIsConnected, so a call made while still connected notifies nobody.
     */
    final void notifyConnectionClosed() {
        Log.d(TAG, "notifyConnectionClosed " + getPackageName());
        if (!this.mIsConnected && this.mConnectionListeners != null) {
            Iterator it = this.mConnectionListeners.iterator();
            while (it.hasNext()) {
                ((SapaServiceConnectListener) it.next()).onServiceDisconnected();
            }
        }
    }

    /**
     * Guarded by mIsConnected, so it notifies only after onServiceConnected has set the flag.
     */
    final void notifyConnectionSet() {
        Log.d(TAG, "notifyConnectionSet " + getPackageName());
        if (this.mIsConnected && this.mConnectionListeners != null) {
            Iterator it = this.mConnectionListeners.iterator();
            while (it.hasNext()) {
                ((SapaServiceConnectListener) it.next()).onServiceConnected();
            }
        }
    }

    /**
     * Identity of this app toward the remote service, used for listener registration, the
     * transport master and ownership checks. It yields an empty string when the context was never
     * set or has been collected.
     */
    final String getPackageName() {
        if (this.mContext == null || this.mContext.get() == null) {
            return "";
        }
        return ((Context) this.mContext.get()).getPackageName();
    }

    /**
     * Writes this app's package name into the caller's info object before sending it. A null or
     * empty instance id from the remote side raises InvalidParameterException, which is not caught
     * here. The result pairs the package name from info with the new instance id.
     */
    public final SapaApp activateApp(SapaAppInfo info) throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if (!(this.mContext == null || this.mContext.get() == null)) {
                info.putCallerPackageName(((Context) this.mContext.get()).getPackageName());
            }
            String instanceId = this.mAudioAppConnectionService.activateApp(info);
            if (instanceId == null || instanceId.length() == 0) {
                throw new InvalidParameterException("Application can not be added");
            }
            return new SapaApp(info.getPackageName(), instanceId);
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app configuration was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * Asks the remote side for the app's current info first and throws
     * SapaUndeclaredActionException when the app is unknown or does not declare the action. Only
     * then is runAction sent, so a call costs two remote round trips.
     */
    public final void callAction(SapaApp app, String actionName) throws SapaConnectionNotSetException, SapaUndeclaredActionException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            SapaAppInfo appInfo = this.mAudioAppConnectionService.getActiveAppInfo(app.getInstanceId());
            if (appInfo == null || appInfo.getActionInfo(actionName) == null) {
                throw new SapaUndeclaredActionException("Action [" + actionName + "] was not declared on " + app.getInstanceId());
            }
            this.mAudioAppConnectionService.runAction(app.getPackageName(), app.getInstanceId(), actionName);
        } catch (RemoteException e) {
            Log.e(TAG, " Calling action was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * Binding is asynchronous. Calls made before onServiceConnected still throw
     * SapaConnectionNotSetException, and addConnectionListener is the way to learn when the
     * connection is ready.
     */
    public final void connect() {
        Log.d(TAG, "connect " + getPackageName());
        if (counter > 0) {
            throw new UnsupportedOperationException("Only one SapaAppService from a package can be connected to Audio Connection Service");
        }
        Intent i = new Intent().setComponent(new ComponentName(AUDIO_APP_CONNECTION_SERVICE_PACKAGE_NAME, AUDIO_APP_CONNECTION_SERVICE_FULL_NAME));
        // With no live context this returns quietly without binding, and the counter stays
        // unchanged.
        if (this.mContext != null && this.mContext.get() != null) {
            // Only a successful bind raises the counter; a failed one throws RuntimeException and
            // leaves it as it was.
            if (((Context) this.mContext.get()).bindService(i, this.mConnection, 1)) {
                counter++;
                return;
            }
            throw new RuntimeException("fail to bind service.");
        }
    }

    /**
     * A false answer from the remote side becomes IllegalAccessException, while a remote failure
     * becomes SapaConnectionNotSetException.
     */
    public final void deactivateApp(SapaApp app) throws SapaConnectionNotSetException, IllegalAccessException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if (this.mAudioAppConnectionService.deactivateApp(app.getInstanceId())) {
                return;
            }
            throw new IllegalAccessException("Application " + app.getInstanceId() + " is not responsive or is not active");
        } catch (RemoteException e) {
            Log.e(TAG, "Deactivating app was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * Registers this app, by its package name, as the transport master on the remote side.
     */
    public final void declareTransportMaster() throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            this.mAudioAppConnectionService.declareBeingTransportMaster(getPackageName());
        } catch (RemoteException e) {
            Log.e(TAG, "Declaring being transport master was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * The remote listener is removed first, while the proxy is still set, then the service is
     * unbound and local state is cleared. Connection listeners are not notified here.
     */
    public final void disconnect() {
        Log.d(TAG, "disconnect " + getPackageName());
        if (this.mAudioAppConnectionService != null) {
            try {
                this.mAudioAppConnectionService.removeRemoteListener(getPackageName());
            } catch (RemoteException e) {
                Log.e(TAG, "Removing remote state listener was not possible due to RemoteException");
                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        // Unbinds only while the shared counter is above zero and the context is alive, so a
        // second disconnect(), or one with no earlier connect(), skips unbinding.
        if (!(counter <= 0 || this.mContext == null || this.mContext.get() == null)) {
            ((Context) this.mContext.get()).unbindService(this.mConnection);
        }
        this.mAudioAppConnectionService = null;
        this.mIsConnected = false;
        // Clamped at zero, so repeated disconnect() calls never drive the counter negative.
        counter = counter > 0 ? counter - 1 : 0;
    }

    /**
     * Returns whatever the remote side gives back for the instance id.
     */
    public final SapaAppInfo getActiveApp(SapaApp app) throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            return this.mAudioAppConnectionService.getActiveAppInfo(app.getInstanceId());
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app info was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final List getAllActiveApp() throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            return this.mAudioAppConnectionService.getAllActiveApp();
        } catch (RemoteException e) {
            Log.e(TAG, "Getting active app list was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final List getAllInstalledApp() throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            return this.mAudioAppConnectionService.getAllInstalledApp();
        } catch (RemoteException e) {
            Log.e(TAG, "Getting installed app list was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final SapaAppInfo getInstalledApp(String packageName) throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            return this.mAudioAppConnectionService.getInstalledAppInfo(packageName);
        } catch (RemoteException e) {
            Log.e(TAG, "Getting installed app info was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    /**
     * An intent with a null or empty action is taken to mean the app is not active or not
     * responding, and is reported as IllegalAccessException.
     */
    public final Intent getLaunchIntent(SapaApp app) throws SapaConnectionNotSetException, IllegalAccessException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            Intent ret = this.mAudioAppConnectionService.getLaunchIntent(app.getInstanceId());
            if (ret.getAction() != null && ret.getAction().length() != 0) {
                return ret;
            }
            throw new IllegalAccessException("Application " + app.getInstanceId() + " is not responsive or is not active");
        } catch (RemoteException e) {
            Log.e(TAG, "Getting launch intent was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final String getTransportMaster() throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            return this.mAudioAppConnectionService.getTransportMaster();
        } catch (RemoteException e) {
            Log.e(TAG, "Getting transport master was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final void removeActionDefiner() {
        this.mActionDefiner = null;
    }

    /**
     * Removes one occurrence, so a listener that was added twice keeps receiving events once.
     */
    public final void removeAppStateListener(SapaAppStateListener listener) {
        Log.d(TAG, "removeAppStateListener " + getPackageName());
        this.mStateListeners.remove(listener);
    }

    public final void removeConnectionListener(SapaServiceConnectListener connectListener) {
        this.mConnectionListeners.remove(connectListener);
    }

    /**
     * Acts only when the active app belongs to this package. When the info is null or belongs to
     * another package, nothing is removed and no error is raised.
     */
    public final void removeFromActiveApps(SapaApp app) throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            SapaAppInfo appInfo = this.mAudioAppConnectionService.getActiveAppInfo(app.getInstanceId());
            if (appInfo != null && appInfo.getPackageName().equals(getPackageName())) {
                this.mAudioAppConnectionService.removeFromActiveApps(app.getInstanceId());
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Removing app from active was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }

    public final void setActionDefiner(SapaActionDefinerInterface actionDefiner) {
        this.mActionDefiner = actionDefiner;
    }

    /**
     * A listener added while already connected is called at once, so it does not miss a connection
     * that was set up earlier.
     */
    public final void addConnectionListener(SapaServiceConnectListener connectListener) {
        this.mConnectionListeners.add(connectListener);
        if (this.mIsConnected && connectListener != null) {
            connectListener.onServiceConnected();
        }
    }

    /**
     * Argument checks come before the connection check: null info, a null package name, a missing
     * context or another app's package name all raise InvalidParameterException even while
     * disconnected.
     */
    public final void addActiveApp(SapaAppInfo info) throws SapaConnectionNotSetException {
        if (info == null || info.getPackageName() == null || this.mContext == null || this.mContext.get() == null || !info.getPackageName().equals(getPackageName())) {
            throw new InvalidParameterException("You can not use addActiveApp method to activate other app");
        } else if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        } else {
            try {
                this.mAudioAppConnectionService.addActiveApp(info);
            } catch (RemoteException e) {
                Log.e(TAG, "Adding active app was not possible due to RemoteException");
                if (e.getMessage() != null) {
                    Log.e(TAG, e.getMessage());
                }
                throw new SapaConnectionNotSetException();
            }
        }
    }

    /**
     * No duplicate check is made; a listener added twice receives every event twice.
     */
    public final void addAppStateListener(SapaAppStateListener listener) {
        this.mStateListeners.add(listener);
        Log.d(TAG, "addAppStateListener " + listener);
    }

    /**
     * The change is keyed by the instance id inside info. When the package name belongs to another
     * app the request is only logged, and no exception is raised.
     */
    public final void changeAppInfo(SapaAppInfo info) throws SapaConnectionNotSetException {
        if (!isConnectedToRemote()) {
            throw new SapaConnectionNotSetException();
        }
        try {
            if (info.getPackageName().equals(getPackageName())) {
                this.mAudioAppConnectionService.changeAppInfo(info.getApp().getInstanceId(), info);
            } else {
                Log.d(TAG, "Not allowed to change the other app info");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "Changing app state was not possible due to RemoteException");
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
            throw new SapaConnectionNotSetException();
        }
    }
}
