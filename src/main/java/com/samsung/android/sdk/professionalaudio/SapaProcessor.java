package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The SapaProcessor class represents guitar wave audio processor.
 */
public final class SapaProcessor {
    /**
     * The tag for log.
     */
    private static final String TAG = "SapaProcessor";

    /**
     * The static member variable mObjectIdSeed is used to get mObjectId. It is increased by 1 every time a
     * SapaProcessor is created. And, it starts with 0.
     */
    private static int mObjectIdSeed = 0;

    /**
     * The unique id of this processor.
     */
    private int mObjectId = ++mObjectIdSeed;

    /**
     * The name of processor.
     * mName is "mPackageName    _   mObjectId".
     */
    private String mName;

    /**
     * The package name of processor.
     */
    private String mPackageName;

    /**
     * The package name of plugin.
     */
    private String mPluginPackageName;

    /**
     * The file name of shared library module.
     * @hide
     */
    private String mModuleFileName;

    /**
     * The Jack client name of processor.
     */
    private String mJackClientName;

    /**
     * The initial string to be parsed in setUp() function.
     * @hide
     */
    private String mArgs;

    /**
     * The reference count of this processor. Commands are sent only while it is positive.
     */
    private volatile int mRefCount;

    /**
     * The member variable which is used to get callback when event is generated at the native.
     * @hide
     */
    private SapaProcessor.StatusListener mStatusListener;

    /**
     * Create SapaProcessor with initial string
     * @param context app context for getting service connection
     * @param pluginInfo device descriptor
     * @param listener status event listener
     */
    public SapaProcessor(Context context, SapaPluginInfo pluginInfo, SapaProcessor.StatusListener listener)
    {
        this(context, pluginInfo, listener, null);
    }

    /**
     * Create SapaProcessor with initial string
     * @param context app context for getting service connection
     * @param pluginInfo device descriptor
     * @param listener status event listener
     * @param args additional args for setUp()
     */
    public SapaProcessor(Context context, SapaPluginInfo pluginInfo, SapaProcessor.StatusListener listener, String args)
    {
        // The caller's package name is the base of the processor name built below.
        mPackageName = context.getPackageName();

        mRefCount = 0;

        // With no plugin, the default module "libwave.so" is loaded from the app's own package
        // with the caller's args. Otherwise the plugin's module and setup arguments are used, and
        // the caller's args are ignored.
        if (pluginInfo == null || "CUSTOM".equals(pluginInfo.getName()))
        {
            // load default audio interface.
            mPluginPackageName = mPackageName;
            mArgs = args;
            mModuleFileName = "libwave.so";
        }
        else
        {
            mPluginPackageName = pluginInfo.getPackageName();
            mModuleFileName = new String(pluginInfo.mModuleFileName);
            mArgs = pluginInfo.mSetupArguments;
            Intent intent = new Intent();
            intent.setPackage(mPluginPackageName);
            intent.setAction("com.samsung.android.sdk.professionalaudio.action.INIT_PLUGIN");
            // setPackage limits the broadcast to the plugin's package. It is sent here, before
            // init() issues any command.
            context.sendBroadcast(intent);
        }
        mStatusListener = listener;
        // With package "com.example.app" and object id 3 the name is "com.example.app_3". Ids
        // start at 1 because the seed is pre-incremented. The Jack client name starts equal to
        // this and init may replace it.
        mName = mPackageName + "_" + mObjectId;
        mJackClientName = mName;
    }

    /**
     * This function is used to activate itself in processing chain.
     * @return true in case of success
     */
    public final synchronized boolean activate()
    {
        // Commands go out as "name!command", e.g. "com.example.app_3!activate". A native result of
        // 0 means success; with a reference count of 0 nothing is sent and false is returned.
        return mRefCount > 0 ? (SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "activate") == 0) : false;
    }

    /**
     * This function is used to deactivate itself in processing chain.
     * @return True on success, false on fail.
     */
    public final synchronized boolean deactivate()
    {
        return mRefCount > 0 ? (SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "deactivate") == 0) : false;
    }

    /**
     * This function decreases the reference count.
     * @hide
     * @return the updated mRefCount value
     */
    final synchronized int decRef()
    {
        // There is no lower bound. Below one, every gated call refuses to send until incRef raises
        // the count again.
        return --mRefCount;
    }

    /**
     * This function gets the name of this processor.
     * @hide
     * @return the processor name
     */
    final synchronized String getName()
    {
        return mName;
    }

    /**
     * This function is used to get mObjectId.
     * @hide
     * @return the member variable mObjectId.
     */
    final synchronized int getObjectId()
    {
        return mObjectId;
    }

    /**
     * This function is getting port from SapaProcessor.
     * For getting the port, the sample name should be "portName". The "portName" comes from processor's C code.
     * @param portName The port's name without client name.
     * @return Returns port if port is found, null if port is not found or service has problem.
     */
    public final SapaPort getPort(String portName)
    {
        SapaServiceInternal service = SapaServiceInternal.getInstance();
        if (service != null)
        {
            List<SapaPort> allPorts = service.getAllPort();
            for (SapaPort m : allPorts)
            {
                // Matches exactly "clientName:portName", using the Jack client name that init may
                // have replaced.
                if (m.getFullName().contentEquals(mJackClientName + ":" + portName))
                {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * This function is getting ports from SapaProcessor.
     * @return port list of this SapaProcessor. Return null if this processor has no I/O port.
     */
    public final List getPorts()
    {
        SapaServiceInternal service = SapaServiceInternal.getInstance();
        if (service != null)
        {
            List<SapaPort> allPorts = service.getAllPort();
            ArrayList<SapaPort> ret = new ArrayList<SapaPort>();

            // The trailing colon keeps "app_1" from matching the ports of "app_12".
            String clientName = mJackClientName + ":";

            for (SapaPort m : allPorts)
                if (m.getFullName().startsWith(clientName))
                    ret.add(m);

            // An empty result is returned as null rather than an empty list, so callers must check
            // for null.
            if (ret.isEmpty())
                ret = null;

            return ret;
        }
        return null;
    }

    /**
     * The function returns StatusListener for receiving native events
     * @hide
     * @return mStatusListener
     */
    final SapaProcessor.StatusListener getStatusListener()
    {
        return mStatusListener;
    }

    /**
     * This function increases the reference count. It may be called multiple times.
     * @hide
     * @return the updated mRefCount value
     */
    final synchronized int incRef()
    {
        return ++mRefCount;
    }

    /**
     * This function initializes the sapa client after SapaProcessor is created.
     * @hide
     * @return true in case of success
     * @throws InstantiationException in case of failure
     */
    final boolean init() throws InstantiationException
    {
        return init(mArgs);
    }

    /**
     * This function initializes the sapa client after SapaProcessor is created.
     * @param args additional arguments for setUp() function
     * @hide
     * @return true in case of success
     * @throws InstantiationException in case of failure
     */
    final synchronized boolean init(String args) throws InstantiationException
    {
        try
        {
            // The reference count must already be positive, or sendCommandInternal throws and init
            // fails. init_client must precede start_client. A failure in either step surfaces as
            // InstantiationException.
            sendCommandInternal("init_client" + ":" + mPluginPackageName + ":" + mModuleFileName, 0);
        }
        catch (IllegalArgumentException e)
        {
            throw new InstantiationException("error in initialize client. please check the return value of your wave's init()");
        }
        catch (RuntimeException e)
        {
            throw new InstantiationException("error in initialize client. please check the return value of your wave's init()");
        }

        try
        {
            // The space is always sent, so null args give "start_client " and the args otherwise
            // follow it unchanged.
            String startCmd = new String("start_client" + " ");

            if (args != null)
                startCmd += args;

            sendCommandInternal(startCmd, 0);

            try {
                // After start the native side may report a different client name. If that call
                // fails, even with an Error such as UnsatisfiedLinkError, the old name is kept and
                // port lookups use it.
                mJackClientName = SapaServiceInternal.native_getJackClientName(mName, mJackClientName, mObjectId);
            } catch(Exception e) {
                //nothing to do
            } catch (Throwable e) {
                // the native call may be unavailable; keep the current client name
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new InstantiationException("error in initialize client. please check the return value of your wave's setUp()");
        }
        catch (RuntimeException e)
        {
            throw new InstantiationException("error in initialize client. please check the return value of your wave's setUp()");
        }

        Log.i(TAG, "SapaProcessor was initialized.");

        return true;
    }

    /**
     * This function returns true if this processor's packagename follows specific rule.
     * @return true if this processor's packagename follows specific rule.
     * @hide
     */
    final boolean isJamMonitor()
    {
        return mPackageName.equals("com.samsung.android.sdk.professionalaudio.utility.jammonitor");
    }

    /**
     * This function sends parameter-query to processor/plugin to receive any type of data.
     * The processor/plugin should implement this query through onQueryData().<p>
     * @param query The query to be sent to the processor or plugin.<p>
     * @param userData The misc data to be passed between queryData() and onQueryData().<p>
     * @return returns the data received from processor/plugin as ByteBuffer.<p>
     */
    public final synchronized ByteBuffer queryData(String query, int userData)
    {
        if (mRefCount > 0)
        {
            // The null check applies only while the count is positive. With a count of 0, null is
            // returned whatever the query.
            if (query == null)
            {
                throw new IllegalArgumentException("The query parameter is null");
            }

            ByteBuffer buffer = SapaServiceInternal.native_request(mObjectId, query, userData, 0L);
            if (buffer != null)
            {
                // The read-only view shares content with the native buffer but rejects writes
                // through it.
                return buffer.asReadOnlyBuffer();
            }
        }

        return null;
    }

    /**
     * This function sends a command to processor/plugin.
     * @param command string for command
     */
    public final void sendCommand(String command)
    {
        sendCommandInternal(command, 0);
    }

    /**
     * This function sends a command to processor/plugin.
     * @param command string for command
     * @param userData integer for user defined data.
     * @hide
     */
    final void sendCommand(String command, int userData)
    {
        sendCommandInternal(command, userData);
    }

    /**
     * This function sends a command to processor/plugin.
     * @param command string for command
     * @param userData integer for user defined data.
     * @return true on success; otherwise a RuntimeException is thrown.
     * @hide
     */
    final synchronized boolean sendCommandInternal(String command, int userData)
    {
        // Returns true or throws, never false. With a count of 0, even a null command gets
        // RuntimeException rather than IllegalArgumentException.
        if (mRefCount > 0)
        {
            if (command == null)
            {
                throw new IllegalArgumentException("fail to send a command. The command is null.");
            }
            else if (command.isEmpty())
            {
                throw new IllegalArgumentException("fail to send a command. The command is empty.");
            }
            else if (SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + command) == 0)
            {
                return true;
            }
        }
        // Also reached when the native call returns non-zero.
        throw new RuntimeException("fail to send a command[" + command + "]. Maybe error in your SapaProcessor");
    }

    /**
     * This function sends a stream to processor/plugin
     * @param stream A stream data to serialize as raw data when the corresponding streaming network is available.
     * @param type the type of stream packet.
     */
    public final synchronized void sendStream(ByteBuffer stream, int type)
    {
        if (mRefCount > 0)
        {
            if (stream == null)
            {
                throw new IllegalArgumentException("fail to send a command. The stream is null.");
            }
            else if (!stream.isDirect())
            {
                throw new IllegalArgumentException("fail to send a command. The stream is NOT direct buffer.");
            }
            else
            {
                try
                {
                    int ret = SapaServiceInternal.native_sendStream(mObjectId, mName, stream, type);
                    if (ret == 0)
                    {
                        return;
                    }
                    // This is thrown inside the try but is not an UnsatisfiedLinkError, so it
                    // propagates to the caller.
                    throw new RuntimeException("fail to send a stream. Please check the processing module's return value.");
                }
                catch (UnsatisfiedLinkError e)
                {
                    // fall back to sending the stream as a hex-encoded command. A direct buffer has
                    // no accessible array, so its whole content is copied out.
                    byte[] byteArray = new byte[stream.capacity()];
                    ((ByteBuffer) stream.duplicate().clear()).get(byteArray);
                    // Each byte becomes two lowercase hex digits: type 2 with bytes 0x0A, 0xFF
                    // gives "stream:2:0aff".
                    StringBuffer commandStr = new StringBuffer(String.format(Locale.ENGLISH, "stream:%d:", type));

                    for (byte b : byteArray)
                    {
                        commandStr.append(String.format("%02x", b));
                    }

                    try
                    {
                        sendCommand(commandStr.toString(), type);
                        return;
                    }
                    catch (Exception sendCommandException)
                    {
                        // A failed fallback is printed and then reported by the RuntimeException
                        // below.
                        sendCommandException.printStackTrace();
                    }
                }
            }
        }

        throw new RuntimeException("fail to send a stream. Maybe error in your SapaProcessor");
    }

    /**
     * This function sets bypass mode of this processor.
     * @param value whether this processor is bypass mode or not
     */
    public final synchronized void setByPassEnabled(boolean value)
    {
        if (mRefCount > 0)
        {
            // No result is reported to the caller, and with a count of 0 the call does nothing.
            if (value)
            {
                SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "setbypassenabledtrue");
            }
            else
            {
                SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "setbypassenabledfalse");
            }
        }
    }

    /**
     * The function sets the message listener. The message listener is used for listening java message such as string.
     * @param listener message listener
     */
    public final void setMessageListener(SapaProcessor.MessageListener listener)
    {
        // The listener is registered with the service by object id, whatever the reference count.
        SapaServiceInternal.getInstance().setClientMessageListener(getObjectId(), listener);
    }

    /**
     * The function sets the status listener. The status listener is used for listening layer level events.
     * @param listener status listener
     */
    public final void setStatusListener(SapaProcessor.StatusListener listener)
    {
        SapaServiceInternal.getInstance().setClientStatusListener(getObjectId(), listener);
    }

    /**
     * This function sets transport enabled mode of this processor.
     * @param value whether this processor is transport enabled mode or not
     */
    public final synchronized void setTransportEnabled(boolean value)
    {
        if (mRefCount > 0)
        {
            // Transport on and off map to the enable_sync and disable_sync commands. The native
            // result does not reach the caller.
            if (value)
            {
                int ret = SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "enable_sync");
                if (ret == 0)
                {
                    /* success */
                }
            }
            else
            {
                int ret = SapaServiceInternal.native_sendCommand(mObjectId, mName + "!" + "disable_sync");
                if (ret == 0)
                {
                    /* success */
                }
            }
        }
    }

    public interface MessageListener
    {
        void onDataReceived(int id, java.nio.ByteBuffer data);

        void onMessageReceived(int id, String message);
    }

    public interface StatusListener
    {
        void onKilled();
    }
}
