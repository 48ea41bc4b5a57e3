/*
 * Bridges Java callers to a native professional-audio service through one lazily created
 * singleton. Most operations build a command object, send its JSON through
 * native_sendControlCommand in the synchronized execute method, and turn the reply string back
 * into a result object via that same command. Processor clients are kept in an id-keyed map
 * guarded by mClientLock, and register/unregister pair native client creation and setup with their
 * release. Native callbacks arrive through the static postEventFromNative methods, which unwrap a
 * WeakReference to the instance and forward each event as a Message to mEventHandler on a looper
 * thread.
 */
package com.samsung.android.sdk.professionalaudio;

import android.annotation.SuppressLint;
import android.os.Looper;
import android.os.Message;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"UseSparseArrays","UseValueOf"})
final class SapaServiceInternal {

    static final String VERSION = "ProfessionalAudio_v1.2.7";
    static final int MAJOR_VERSION_NUMBER = 1;
    static final int MINOR_VERSION_NUMBER = 2;
    static final int PATCH_VERSION_NUMBER = 0;
    // Packs the version parts into one integer, e.g. 1 * 1000 + 2 * 100 + 0 = 1200.
    static final int SDK_VERSION_NUMBER = MAJOR_VERSION_NUMBER * 1000
                                        + MINOR_VERSION_NUMBER * 100
                                        + PATCH_VERSION_NUMBER;
    static final int API_LEVEL = 1;

    private static final String TAG = "SapaServiceFramework";
    
    // Volatile, written only inside the synchronized getInstance, so later readers see the fully
    // built instance.
    private static volatile SapaServiceInternal mInstance = null;

    private int mNativeContext;

    // Stays null when no looper was found at construction, in which case every native event is
    // dropped.
    private EventHandler mEventHandler;
    // Maps processor object ids to message listeners; package-visible and guarded by
    // mClientMessageListenerLock.
    Map mClientMessageListener = new HashMap();
    Object mClientMessageListenerLock = new Object();
    // Registered processors keyed by their object id; reads and writes here happen under
    // mClientLock.
    private Map mClient = new HashMap();
    private Object mClientLock = new Object();
    // Maps processor object ids to status listeners, filled by register when a processor supplies
    // one; guarded by mClientStatusListenerLock.
    Map mClientStatusListener = new HashMap();
    Object mClientStatusListenerLock = new Object();

    static final int RETURN_OK = 0;
    static final int RETURN_ERROR = 1;
    static final int RETURN_SUPPORT = 2;
    static final int RETURN_NOT_SUPPORT = 3;

    native static int native_isFeatureSupport(int feature);
    native static int native_getTargetAPILevel();
    native private static int native_isAPILevelAllowed(int targetApi);
    native static String native_getJackClientName(String name, String UUID, int id);
    native static int native_sendCommand(int objid, String command);
    native static ByteBuffer native_request(int objid, String name, long sample, long bytes);
    native static int native_sendStream(int objid, String name, ByteBuffer stream, int bytes);
    native private static int native_isServiceAttached();
    native private static int native_attachService(String serviceId);
    native private static int native_detachService(String serviceId, boolean immediately);
    native private static String native_sendControlCommand(String commandJSON);
    native private static int native_deleteClient(String name);
    native private static int native_newClient(String name);
    native private final int native_setup(Object sapaserviceinternal_this, String name, int id);
    native private final void native_release(int client_id);

    static int getApiLevel() {
        return 1;
    }

    // Binds the event handler to the creating thread's looper if it has one, otherwise to the main
    // looper, so native events are delivered on a thread with a message queue.
    private SapaServiceInternal() {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
    }

    // Lazily creates the single instance; the class-level lock keeps two threads from building two
    // instances, and the version string is logged on every call, not only the first.
    static synchronized SapaServiceInternal getInstance() {
        if (mInstance == null) {
            mInstance = new SapaServiceInternal();
        }

        Log.i(TAG, VERSION);

        return mInstance;
    }

    // The native check reports 0 for a compatible level; any other value logs an error and yields
    // false, with API level 1 always the one checked.
    static boolean isAPILevelAllowed() {
        boolean bVal = true;

        if (native_isAPILevelAllowed(1) != 0) {
            Log.e(TAG, "Your SapaService API is NOT compatible with TARGET. Pelease check the SDK version");
            bVal = false;
        }

        return bVal;
    }

    static String getVersion() {
        return VERSION;
    }

    @SuppressWarnings("rawtypes")
    public final void connect(SapaPortConnection pc) {
        boolean res = false;

        if (pc == null ||
            pc.getSourcePortName() == null ||
            pc.getDestinationPortName() == null||
            pc.getSourcePortName().equals("")||
            pc.getDestinationPortName().equals("")  ) {
            throw new android.util.AndroidRuntimeException("Error during disconnect a port connection - invalid parameter");
        }

        ApaCommand command = new ApaConnectCommand()
                                .put(pc.getSourcePortName(), pc.getDestinationPortName());
        ApaCommandResult result = execute(command);
        res = result.result();
        if (!res) {
            throw new android.util.AndroidRuntimeException("Error during connect between " + pc.getSourcePortName() + " and " + pc.getDestinationPortName());
        }
    }

    @SuppressWarnings("rawtypes")
    public final void disconnect(SapaPortConnection pc) {
        boolean res = false;

        if (pc == null ||
            pc.getSourcePortName() == null ||
            pc.getDestinationPortName() == null ||
            pc.getSourcePortName().equals("")||
            pc.getDestinationPortName().equals("")  ) {
            throw new android.util.AndroidRuntimeException("Error during disconnect a port connection - invalid parameter");
        }

        ApaCommand command = new ApaDisconnectCommand()
                                .put(pc.getSourcePortName(), pc.getDestinationPortName());
        ApaCommandResult result = execute(command);
        res = result.result();
        if (!res) {
            throw new android.util.AndroidRuntimeException("Error during disconnect between " + pc.getSourcePortName() + " and " + pc.getDestinationPortName());
        }
    }

    public final void disconnectAllConnection() {
        // The command's result is ignored, so a failed disconnect-all is silent.
        ApaCommand command = new ApaDisconnectAllCommand();
        execute(command);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final List getAllConnection() {
        List pcl = new ArrayList();

        List pl = getAllPort();

        ApaCommand command = new ApaGetAllConnectionsCommand();
        ApaGetAllConnectionsCommandResult result = (ApaGetAllConnectionsCommandResult) execute(command);
        if (result.result() == true) {
            List ocl = result.getConnections();
            if (ocl != null) {
                Iterator iterator = ocl.iterator();
                while(iterator.hasNext()) {
                    ApaGetAllConnectionsCommandResult.OneConnection oc =
                    (ApaGetAllConnectionsCommandResult.OneConnection) iterator.next();
                    SapaPort sink = null;
                    SapaPort source = null;

                    String sinkPortName = oc.getInput();
                    String sourcePortName = oc.getOutput();

                    // Scans every port for both names; if a name matches no port, that side of the
                    // connection stays null, and if several ports share a name the last one wins.
                    Iterator<SapaPort> piterator = pl.iterator();
                    while(piterator.hasNext()) {
                        SapaPort port = piterator.next();
                        if (port.getFullName().contentEquals(sinkPortName)) {
                            sink = port;
                        }
                        if (port.getFullName().contentEquals(sourcePortName)) {
                            source = port;
                        }
                    }

                    SapaPortConnection cn = new SapaPortConnection(sink, source);

                    pcl.add(cn);
                }
            }
        }

        return pcl;
    }

    // Returns null, not an empty list, when no context is available.
    final List getAllPlugin() {
        List pl = null;
        if (Sapa.getContext() != null) {
            pl = new PluginManager(Sapa.getContext()).getPluginList();
        }

        return pl;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final List getAllPort() {
        List pl = new ArrayList();

        ApaCommand command = new ApaGetPortsCommand();
        ApaGetPortsCommandResult result = (ApaGetPortsCommandResult) execute(command);
        if (result.result() == true) {
            List opl = result.getPorts();
            if (opl != null) {
                Iterator iterator = opl.iterator();
                while(iterator.hasNext()) {
                    ApaGetPortsCommandResult.OnePort op =
                    (ApaGetPortsCommandResult.OnePort) iterator.next();

                    // data type: 2 for MIDI, 1 for audio; port type: 1 for input, 2 for output
                    int dataType = op.isMidiPort() ? 2 : 1;
                    int portType = op.isInputPort() ? 1 : 2;

                    SapaPort p = new SapaPort(op.getPort(), dataType, portType);
                    pl.add(p);
                }
            }
        }

        return pl;
    }

    // Returns null unless the service is started and the parameter query succeeds; otherwise it
    // issues a second settings query and copies its USB control value onto the parameters.
    public final SapaService.Parameters getParameters() {
        SapaService.Parameters parameters = null;

        if (isStarted() == true) {
            ApaCommand command = new ApaGetParametersCommand();
            ApaGetParametersCommandResult result = (ApaGetParametersCommandResult) execute(command);
            if (result.result() == true) {
                parameters = result.getParameters();
                if (parameters != null) {
                    SapaService.Settings setting = getSettings();
                    if (setting != null) {
                        // Only the values 2 and 1 are copied; any other USB control value leaves
                        // the parameters' own value untouched, and a failed settings query leaves
                        // them as returned.
                        if (setting.getUSBControl() == 2) {
                            parameters.setUSBAudioControl(2);
                        } else if (setting.getUSBControl() == 1) {
                            parameters.setUSBAudioControl(1);
                        }
                    }
                }
            }
        }

        return parameters;
    }

    // Returns null when the settings command reports failure.
    public final SapaService.Settings getSettings() {
        SapaService.Settings setting = null;

        ApaCommand command = new ApaGetSettingsCommand();
        ApaGetSettingsCommandResult result = (ApaGetSettingsCommandResult) execute(command);
        if (result.result() == true) {
            setting = result.getSettings();
        }

        return setting;
    }

    final boolean isAudioUSBDeviceAttached() {
        boolean bAttached = false;
        ApaCommand command = new ApaIsAudioUsbDeviceAttachedCommand();
        ApaCommandResult result = execute(command);
        bAttached = result.result();

        return bAttached;
    }

    public final boolean isStarted() {
        // The native call returns 0 when the service is attached, so any nonzero value reads as
        // not started.
        return (native_isServiceAttached() == 0) ? true : false;
    }

    final void printRegisteredClientList() {
        Log.d( TAG, "******** SapaProcessor list ********");
        synchronized (mClientLock) {
            Iterator iterator = mClient.keySet().iterator();
            while (iterator.hasNext()) {
                Integer client_id = (Integer)iterator.next();
                SapaProcessor sp = (SapaProcessor)mClient.get(client_id);
                Log.d( TAG, sp.getName());
            }
        }
        Log.d( TAG, "************************************");
    }

    // A null processor or one already registered under its object id is a silent no-op; a
    // non-jam-monitor processor cannot register before the service is started.
    public final void register(SapaProcessor sp) throws InstantiationException {
        if (sp != null) {
            if (isStarted() == false &&
                sp.isJamMonitor() == false) {
                throw new InstantiationException("SapaService is not started yet");
            }

            synchronized (mClientLock) {
                // The nested finally blocks act as a rollback: the processor counts as registered
                // only once it is in mClient, so any earlier failure or an init() returning false
                // undoes the native steps taken so far.
                if (mClient.containsKey(sp.getObjectId()) == false) {
                    String newclient = sp.getName();
                    // Creates the native client named after the processor; a nonzero return aborts
                    // before any cleanup is needed.
                    if (native_newClient(newclient) != 0) {
                        throw new InstantiationException("error in createClient : fail to fork new process");
                    }
                    try {
                        // Passes a WeakReference so native callbacks can reach this instance
                        // without keeping it alive; postEventFromNative unwraps exactly this kind
                        // of reference.
                        if (native_setup(new WeakReference<SapaServiceInternal>(this), newclient, sp.getObjectId()) != 0) {
                            throw new InstantiationException("fail to connect with the processing module process");
                        }
                        try {
                            sp.incRef();
                            if (sp.init() == true) {
                                if (sp.getStatusListener() != null) {
                                    setClientStatusListener(sp.getObjectId(), sp.getStatusListener());
                                }
                                mClient.put(sp.getObjectId(), sp);
                            }
                        } finally {
                            // Runs on both success and failure; releases the native setup only
                            // when the processor never made it into the map.
                            if (mClient.containsKey(sp.getObjectId()) == false) {
                                native_release(sp.getObjectId());
                            }
                        }
                    } finally {
                        // Deletes the native client created above if registration did not
                        // complete, including when native_setup itself failed and threw.
                        if (mClient.containsKey(sp.getObjectId()) == false) {
                            if (native_deleteClient(newclient) != 0) {
                                Log.e(TAG, " fail to kill the processing module process");
                            }
                        }
                    }
                }
            }
        }

        return;
    }

    final boolean setAudioUSBDeviceAttached(boolean bAttached) {
        boolean bAccepted = false;
        // The returned flag is whatever the service's reply reports, not the attached value passed
        // in.
        ApaCommand command = new ApaUpdateUsbDeviceInfoCommand().setAttached(bAttached);
        bAccepted = (execute(command)).result();

        return bAccepted;
    }

    final void setClientMessageListener(Integer id, SapaProcessor.MessageListener msgl) {
        synchronized (mClientMessageListenerLock) {
            mClientMessageListener.put(id, msgl);
        }

        return;
    }

    final void setClientStatusListener(Integer id, SapaProcessor.StatusListener stl) {
        synchronized (mClientStatusListenerLock) {
            mClientStatusListener.put(id, stl);
        }

        return;
    }

    // Maps 1 to high, 0 to mid and 2 to low; any other value sends no command.
    final void setGlobalLatencySettingValueChanged(int latency) {
        if (latency == 1) {
            native_sendControlCommand("[{\"command\":\"global_latency_setting_value_changed_high\"}]");
        } else if (latency == 0) {
            native_sendControlCommand("[{\"command\":\"global_latency_setting_value_changed_mid\"}]");
        } else if (latency == 2) {
            native_sendControlCommand("[{\"command\":\"global_latency_setting_value_changed_low\"}]");
        }

        return;
    }

    // Only 2 and 1 send a command; other values are ignored.
    final void setGlobalUSBSettingValueChanged(int usbcontrol) {
        if (usbcontrol == 2) {
            native_sendControlCommand("[{\"command\":\"global_usb_setting_value_changed_android\"}]");
        } else if (usbcontrol == 1) {
            native_sendControlCommand("[{\"command\":\"global_usb_setting_value_changed_sapa\"}]");
        }

        return;
    }

    // Returns true whatever the native reply is; true pauses the audio path and false resumes it.
    public final boolean setPowerSavingEnabled(boolean enable) {
        boolean bSet = false;

        if (enable == true) {
            native_sendControlCommand("[{\"command\":\"pause_audio_path\"}]");
        } else {
            native_sendControlCommand("[{\"command\":\"resume_audio_path\"}]");
        }

        bSet = true;

        return bSet;
    }

    public final void setSettings(SapaService.Settings setting) {
        ApaCommand command = new ApaSetSettingsCommand(setting);
        execute(command);
    }

    // Like the other transport setters, the command result is discarded, so failures are not
    // reported to the caller.
    public final void setTransportFrame(int frame) {
        ApaCommand command = new ApaSetTransportFrameCommand(frame);
        execute(command);
    }

    // The setters chain on the command object, so all three fields go out in a single command.
    public final void setTransportPosition(int bar, int beat, int tick) {
        ApaCommand command = new ApaSetTransportPositionCommand()
                                .setBar(bar)
                                .setBeat(beat)
                                .setTick(tick);
        execute(command);
    }

    public final void setTransportTimeout(double timeout) {
        ApaCommand command = new ApaSetTransportTimeoutCommand(timeout);
        execute(command);
    }

    // Always returns true; the native reply string is not examined.
    final boolean setUseUSBEnabled(boolean enable) {
        boolean bSet = false;

        if (enable == true) {
            native_sendControlCommand("[{\"command\":\"use_usb_device\"}]");
        } else {
            native_sendControlCommand("[{\"command\":\"dont_use_usb_device\"}]");
        }

        bSet = true;

        return bSet;
    }

    // Sends the buffer size as a decimal string, e.g. 256 becomes "256"; any nonzero native result
    // throws.
    public final void start(int buffer) {
         if (native_attachService(Integer.toString(buffer)) != 0 ) {
             throw new android.util.AndroidRuntimeException("Fail to start jack daemon");
         }
    }

    public final void startTransport() {
        ApaCommand command = new ApaStartTransportCommand();
        execute(command);
    }

    // Detaches under the app's package name; with no context nothing is sent, and the native
    // result is ignored either way.
    public final void stop(boolean force) {
        if (Sapa.getContext() != null) {
            native_detachService(Sapa.getContext().getPackageName(), force);
        }
    }

    public final void stopTransport() {
        ApaCommand command = new ApaStopTransportCommand();
        execute(command);
    }

    // Only a processor found in the map is torn down, so a second call for the same processor does
    // nothing.
    public final void unregister(SapaProcessor sp) {
        if (sp != null) {
            boolean removed = false;

            synchronized (mClientLock) {
                if (mClient.containsKey(sp.getObjectId()) != false) {
                    mClient.remove(sp.getObjectId());
                    removed = true;
                }
                if (removed == true) {
                    // The reverse of register's order: the reference is dropped, then the native
                    // setup is released, then the native client is deleted, all while holding
                    // mClientLock.
                    sp.decRef();
                    String deleteclient = new String(sp.getName());
                    native_release(sp.getObjectId());
                    native_deleteClient(deleteclient);
                }
            }
        }

        return;
    }

    // Synchronized on the instance so only one command and its reply travel through the native
    // channel at a time; callers cast the result to a specific subclass, relying on each command's
    // newResult to build the matching type.
    private synchronized ApaCommandResult execute(ApaCommand command) {
        ApaCommandResult result = null;
        String res = native_sendControlCommand(command.toJsonString());
        result = command.newResult(res);

        return result;
    }

    // Called with the WeakReference handed to native_setup; a null, non-WeakReference or
    // already-cleared reference, or a missing handler, drops the event.
    private static void postDataEventFromNative(Object sapaserviceinternal_ref, int what, int arg1, int arg2, ByteBuffer frame) {
        if (sapaserviceinternal_ref == null) {
            Log.v(TAG, "SapaService postEventFromNative object reference is null");
            return;
        }

        SapaServiceInternal instance = null;

        if (sapaserviceinternal_ref != null &&
            (sapaserviceinternal_ref instanceof WeakReference<?>) &&
            ((WeakReference<?>)sapaserviceinternal_ref).get() instanceof SapaServiceInternal) {
                instance = (SapaServiceInternal) ((WeakReference<?>)sapaserviceinternal_ref).get();
        } else {
            instance = null;
        }

        if (instance == null) {
            Log.v(TAG, "SapaService postEventFromNative object is null");
            return;
        }

        if (instance.mEventHandler == null) {
            return;
        }

        // copy the native buffer so the message owns its data
        ByteBuffer newFrame = ByteBuffer.allocateDirect(frame.capacity());
        // put copies the frame's remaining bytes and flip then sets position 0 and limit to the
        // bytes copied, so the message holds its own copy; frame must not be null.
        newFrame.put(frame);
        newFrame.flip();
        Message m = instance.mEventHandler.obtainMessage(what, arg1, arg2, newFrame);
        instance.mEventHandler.sendMessage(m);

    }

    // Same unwrapping as the data variant, but obj is forwarded as-is, without copying.
    private static void postEventFromNative(Object sapaserviceinternal_ref, int what, int arg1, int arg2, Object obj) {
        if (sapaserviceinternal_ref == null) {
            Log.v(TAG, "SapaService postEventFromNative object reference is null");
            return;
        }

        SapaServiceInternal instance = null;

        if (sapaserviceinternal_ref != null &&
            (sapaserviceinternal_ref instanceof WeakReference<?>) &&
            ((WeakReference<?>)sapaserviceinternal_ref).get() instanceof SapaServiceInternal) {
                instance = (SapaServiceInternal) ((WeakReference<?>)sapaserviceinternal_ref).get();
        } else {
            instance = null;
        }

        if (instance == null) {
            Log.v(TAG, "SapaService postEventFromNative object is null");
            return;
        }

        if (instance.mEventHandler == null) {
            return;
        }

        // obtainMessage reuses a pooled Message, and sendMessage queues it for the handler's
        // looper thread rather than handling it on the native caller's thread.
        Message m = instance.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        instance.mEventHandler.sendMessage(m);
    }

}
