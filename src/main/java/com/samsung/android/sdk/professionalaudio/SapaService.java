package com.samsung.android.sdk.professionalaudio;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Public entry point to the engine. Every instance forwards to one shared SapaServiceInternal held
 * in the static mInstance, so all SapaService objects act on the same engine.
 */
public final class SapaService
{
    /**
     * The START_PARAM_* values are bit flags combined with |. START_PARAM_DEFAULT_LATENCY is 0,
     * meaning no latency bit, which lets start() fill one in from the settings.
     */
    public static final int START_PARAM_LOW_LATENCY = 1;
    public static final int START_PARAM_MID_LATENCY = 2;
    public static final int START_PARAM_HIGH_LATENCY = 4;
    public static final int START_PARAM_USE_DUMMY = 16;
    public static final int START_PARAM_EXCEPT_CAPTURE = 32;
    /**
     * Package-private, yet start() accepts this bit from callers too, because it is part of the
     * allowed mask.
     */
    static final int START_PARAM_JACK_USE_USB = 64;
    public static final int START_PARAM_DEFAULT_LATENCY = 0;
    
    /**
     * Class constructor
     * 
     * @exception InstantiationException
     *                   Failed to instantiate Sapa<br>
     *                   Call Sapa.initialize() function first.
     * 
     */
    public SapaService() throws InstantiationException
    {
        // Construction fails until Sapa.initialize() has set the flag; no field is touched before
        // this check.
        if (Sapa.mIsInitialized != true)
            throw new InstantiationException(
                    "Sapa is NOT initialized - Need to call Sapa.initialize()");
        
        // Every construction reassigns the shared static reference.
        mInstance = SapaServiceInternal.getInstance();
    }
    
    /**
     * Static, so it is shared by all instances of the class.
     */
    static SapaServiceInternal mInstance = null;
    
    /**
     * A method to start Sapa engine.
     * 
     * Following parameters are available (usable in combination).<br>
     * START_PARAM_LOW_LATENCY<br>
     * START_PARAM_MID_LATENCY<br>
     * START_PARAM_HIGH_LATENCY<br>
     * START_PARAM_USE_DUMMY<br>
     * START_PARAM_EXCEPT_CAPTURE<br>
     * START_PARAM_DEFAULT_LATENCY<br>
     * 
     * If no latency parameter is given, the default latency from the
     * settings is applied.
     *  
     * @param   params
     *          Start up parameter that users want to use.<br>
     * 
     * @see #stop
     */
    public final void start(int params)
    {
        // Rejects any bit outside the known flags. The mask is 1|2|4|16|32|64 = 119, so params 8
        // fails (8 & 119 = 0) while 5 (low plus high) passes; several latency bits together are
        // not rejected here.
        if ((params & (SapaService.START_PARAM_EXCEPT_CAPTURE
                | SapaService.START_PARAM_HIGH_LATENCY
                | SapaService.START_PARAM_LOW_LATENCY
                | SapaService.START_PARAM_MID_LATENCY
                | SapaService.START_PARAM_USE_DUMMY
                | SapaService.START_PARAM_JACK_USE_USB)) != params)
        {
            throw new IllegalArgumentException("invalid argument");
        }
        // With no settings, params go to the engine unchanged: no default latency, no USB bit and
        // no ask broadcast.
        Settings settings = getSettings();
        if (settings != null)
        {
            // Applies only when the caller set no latency bit. Example: params 16 with a LOW
            // default becomes 17.
            if ((params & (SapaService.START_PARAM_LOW_LATENCY
                    | SapaService.START_PARAM_MID_LATENCY | SapaService.START_PARAM_HIGH_LATENCY)) == SapaService.START_PARAM_DEFAULT_LATENCY)
            {
                switch (settings.getDefaultLatency())
                {
                    case Settings.DEFAULT_LATENCY_LOW:
                        params |= SapaService.START_PARAM_LOW_LATENCY;
                        break;
                    case Settings.DEFAULT_LATENCY_MID:
                        params |= SapaService.START_PARAM_MID_LATENCY;
                        break;
                    case Settings.DEFAULT_LATENCY_HIGH:
                        params |= SapaService.START_PARAM_HIGH_LATENCY;
                        break;
                    // Any value other than the three known defaults is treated as mid.
                    default:
                        params |= SapaService.START_PARAM_MID_LATENCY;
                        break;
                }
            }
            // The USB bit is added only when the settings choose Sapa control and a USB audio
            // device is reported attached.
            if (settings.getUSBControl() == Settings.USB_USE_SAPA)
            {
                if (isAudioUSBDeviceAttached())
                {
                    params |= SapaService.START_PARAM_JACK_USE_USB;
                }
            }
        }
        // The engine is already started when the ask broadcast below goes out; the broadcast has
        // no effect on params.
        mInstance.start(params);
        
        // Asking USB Control
        if (settings != null
                && settings.getUSBControl() == Settings.USB_ASK_ALWAYS
                && isAudioUSBDeviceAttached())
        {
            // With no context, no broadcast is sent. Every Exception and Throwable from sending is
            // discarded, so start() returns normally once the engine has been started.
            if(Sapa.getContext() != null)
            {
                try
                {
                    Intent askIntent = new Intent();
                    askIntent
                            .setAction("com.samsung.android.sdk.professionalaudio.action.ASK_CONTROL");
                    Sapa.getContext().sendBroadcast(askIntent);
                }
                catch (Exception e)
                {
                }
                catch (Throwable t)
                {
                }
            }
        }
    }
    
    /**
     * A method to stop Sapa engine.
     * 
     * @param forceStop Whether or not the engine should be stopped by force.
     * 
     * @see #start
     * @see #isStarted
     */
    public final void stop(boolean forceStop)
    {
        mInstance.stop(forceStop);
    }
    
    /**
     * A method to see whether or not the engine is started.
     * @return boolean
     *     Whether the engine is started or not.
     * 
     * @see #start
     */
    public final boolean isStarted()
    {
        return mInstance.isStarted();
    }
    
    /**
     * A method to register a processor. In order to use the processor, make an
     * instance of the class and call this method.
     * 
     * @throws InstantiationException
     * 
     * @param processor
     * @see SapaProcessor
     */
    public final void register(SapaProcessor processor)
            throws InstantiationException
    {
        
        mInstance.register(processor);
    }
    
    public final void unregister(SapaProcessor processor)
    {
        mInstance.unregister(processor);
    }
    
    /**
     * A method to get the system ports (JACK ports). 
     * @return it returns "<code>java.util.List<SapaPort></code>" or null
     * if there is no system port. Users should handle it as
     * <br>java.util.List portlist;
     * 
     * @see SapaPort
     * @see SapaPortConnection
     */
    public final List getSystemPorts()
    {
        // Returns null, never an empty list, when there is no internal instance or no port
        // matches; callers must check for null.
        if(null != this.mInstance)
        {   
            List system_ports = new ArrayList<SapaPort>();
            // get all ports and filter them.
            Iterator<SapaPort> it = this.mInstance.getAllPort().iterator();
            while (it.hasNext())
            {
                // Keeps only names starting with "in:" or "out:", minus those starting with
                // "in:__system_capture_" or "out:__system_playback_".
                SapaPort tmpPort = it.next();
                // only handle system ports
                if (tmpPort.getFullName().startsWith("in:") || tmpPort.getFullName().startsWith("out:"))
                {
                    // add to return list, except __system_*_
                    if (false == tmpPort.getFullName().startsWith("in:__system_capture_")
                            && false == tmpPort.getFullName().startsWith("out:__system_playback_"))
                    {
                        system_ports.add(tmpPort);
                    }
                }
            }
            if (system_ports.isEmpty())
                return null;
            else
                return system_ports;
        }
        else
            return null;
    }
    
    /**
     * A method to get a system port (JACK port). 
     * 
     * @param portName	The name of the port that the user wants to get, 
     * 					without the "in:" or "out:" prefix. 
     * @return it returns <code>SapaPort</code> instance or null.
     * If portName is null, it returns null.
     * If portName is "__system_capture_*" or "__system_playback_*", it returns null.
     * 
     * @see SapaPort
     * @see SapaPortConnection
     */
    public final SapaPort getSystemPort(String portName)
    {
        // check input
        if (null == mInstance)
            return null;
        if (null == portName)
            return null;
        // These are the same names getSystemPorts leaves out; here they yield null rather than a
        // port.
        if (true == portName.startsWith("__system_capture_") || true == portName.startsWith("__system_playback_"))
            return null;

        // try to get port from service
        // get all ports and filter them.
        for (Iterator<SapaPort> iter = mInstance.getAllPort().iterator(); iter.hasNext();)  
        {   
            SapaPort port = (SapaPort) iter.next();   
            // Exact full-name match with either prefix. The first match in getAllPort() order is
            // returned, so if both "in:X" and "out:X" exist, only the earlier one comes back.
            if(port.getFullName().contentEquals("in:" + portName) || port.getFullName().contentEquals("out:" + portName))
            {
                return port;
            }
        } 

        return null;
    }
    
    /**
     * A method to check whether the port is one of the current ports.
     * 
     * @param sapaPort
     * 		The port that the user wants to check.
     * @return Whether the port is available.
     * @throws IllegalArgumentException
     * 		When sapaPort is null. 
     * 
     * @see SapaPort
     * @see #getAllPort
     */
    public final boolean isAvailablePort(SapaPort sapaPort)
    {
    	// Unlike the getters, a null argument throws instead of returning null.
    	if (null == sapaPort)
    	{
    		throw new IllegalArgumentException("argument port is null");
    	}
    	boolean bRc = false;
        // get all ports and filter them.
        Iterator<SapaPort> it = this.mInstance.getAllPort().iterator();
        while (it.hasNext())
        {
            SapaPort tmpPort = it.next();
            
            // Membership is decided by SapaPort.equals against each current port.
            if (tmpPort.equals(sapaPort) == true)
            {
            	bRc = true;
            	break;
            }
        }
        return bRc;
    }
    
    /**
     * A method to get the loopback port.
     * 
     * @param loopbackName	The name of the loopback that the user wants to get. <br>
     * @return it returns <code>SapaPort</code> instance or null.
     * If there is no loopback port with that name, it returns null.
     * 
     * @see SapaPort
     */
    public final SapaPort getLoopbackPort(String loopbackName)
    {
        // check input
        if (null == this.mInstance)
            return null;

        // try to get port from service
        // get all ports and filter them.
        for (Iterator<SapaPort> iter = mInstance.getAllPort().iterator(); iter.hasNext();)  
        {   
            SapaPort port = (SapaPort) iter.next();   
            // A null loopbackName becomes "loopback:null" through string concatenation, so only a
            // port with that literal name would match.
            if(port.getFullName().contentEquals("loopback:" + loopbackName))
            {
                return port;
            }
        } 

        return null;
    }
    
    /**
     * A method to get loopback ports.
     * 
     * @return it returns <code>List</code> or null.
     * Return all available loopback ports.
     * If there is no available loopback ports, it returns null.
     * 
     * @see SapaPort
     * @see SapaPortConnection
     */
    public final List getLoopbackPorts()
    {
        if(null != this.mInstance)
        {   
            List loopback_ports = new ArrayList<SapaPort>();
            // get all ports and filter them.
            Iterator<SapaPort> it = this.mInstance.getAllPort().iterator();
            while (it.hasNext())
            {
                SapaPort tmpPort = it.next();
                // only handle loopback ports
                if (tmpPort.getFullName().startsWith("loopback:"))
                {
                    loopback_ports.add(tmpPort);
                }
            }
            // Returns null rather than an empty list when no loopback port exists.
            if (loopback_ports.isEmpty())
                return null;
            else
                return loopback_ports;
        }
        else
            return null;
    }
    
    
    /**
     * A method to get the ports. 
     * 
     * @return it returns "<code>java.util.List&lt;SapaPort&gt;</code>". Users should handle it as
     * <br>java.util.List portlist;
     * 
     * @see SapaPort
     * @see #getAllPlugin
     * @see #getAllConnection
     * @see #disconnect
     */
    public final List getAllPort()
    {
        return mInstance.getAllPort();
    }
    
    /**
     * A method to get all plugins.
     * @return it returns java.util.List. Users should handle it as
     * <br>java.util.List pluginlist;
     * 
     * @see SapaPort
     * @see #getAllPort
     */
    public final List getAllPlugin()
    {
        return mInstance.getAllPlugin();
    }
    
    /**
     * A method to get the available connections. To disconnect an connection,
     * create SapaPortConnection instance with strings and call the
     * disconnect(SapaPortConnection) method.
     * 
     * @return it returns java.util.List<SapaPortConnection>. Users should handle it as
     * <p/>
     * java.util.List&lt;SapaPortConnection&gt; connectionList;
     * 
     * @see SapaPortConnection
     * 
     * @see #connect
     * @see #disconnect
     */
    public final List getAllConnection()
    {
        return mInstance.getAllConnection();
    }
    
    /**
     * A method to connect two ports.
     * 
     * @param connection
     *            A data structure containing the information to make a
     *            connection.
     * 
     * @see SapaPort
     * @see SapaPortConnection
     * 
     * @see #getAllConnection
     * @see #disconnect
     */
    public final void connect(SapaPortConnection connection)
    {
        mInstance.connect(connection);
    }
    
    /**
     * A method to connect two ports.
     * 
     * @param port0
     *            A source port that is one of existing ports in
     *            <code>getAllPort()</code> API.
     * 
     * @param port1
     *            A destination port that is one of existing ports in
     *            <code>getAllPort()</code> API.
     * 
     * @see #getAllPort
     * @see #getAllConnection
     * @see SapaPort
     */
    public final void connect(SapaPort port0, SapaPort port1)
    {
        // create SapaPortConnection from the full port names and connect it
        mInstance.connect(new SapaPortConnection(port0.getFullName(), port1.getFullName()));
    }
    
    /**
     * A method to disconnect two ports.
     * 
     * @param connection
     *            A data structure containing the information to break a
     *            connection.
     * 
     * @see #getAllPort
     * @see #getAllConnection
     * @see SapaPort
     * @see SapaPortConnection
     */
    public final void disconnect(SapaPortConnection connection)
    {
        mInstance.disconnect(connection);
    }
    
    /**
     * A method to disconnect two ports.
     * 
     * @param port0
     *            A source port that is one of existing ports in
     *            <code>getAllPort()</code> API.
     * 
     * @param port1
     *            A destination port that is one of existing ports in
     *            <code>getAllPort()</code> API.
     * 
     * @see #getAllPort
     * @see #getAllConnection
     * @see SapaPort
     */
    public final void disconnect(SapaPort port0, SapaPort port1)
    {
        // create SapaPortConnection from the full port names and disconnect it
        mInstance.disconnect(new SapaPortConnection(port0.getFullName(), port1.getFullName()));
    }
    
    /**
     * A method to disconnect all connections.
     * 
     * @see #getAllPort
     * @see #getAllConnection
     * @see SapaPort
     */
    public final void disconnectAllConnection()
    {
        mInstance.disconnectAllConnection();
    }

    /**
     * A method to get run time parameters of Sapa engine.
     * 
     * @return Engine parameters. It includes sampling rate, buffer size,
     *         latency setting, available processor count and USB audio control.
     * 
     * @see #start
     * @see #stop
     */
    public final Parameters getParameters()
    {
        return mInstance.getParameters();
    }
    
    /**
     * Returns false when there is no internal instance; otherwise returns the internal result.
     */
    final boolean setAudioUSBDeviceAttached(boolean attached)
    {
        if (null == mInstance)
        {
            return false;
        }
        
        return mInstance.setAudioUSBDeviceAttached(attached);
    }
    
    final boolean isAudioUSBDeviceAttached()
    {
        if (null == mInstance)
        {
            return false;
        }
        return mInstance.isAudioUSBDeviceAttached();
    }
    
    final boolean setUseUSBEnabled(boolean useUSB)
    {
        if (null == mInstance)
        {
            return false;
        }
        return mInstance.setUseUSBEnabled(useUSB);
    }
    
    /**
     * start() treats a null result as having no settings.
     */
    final Settings getSettings()
    {
        return mInstance.getSettings();
    }
    
    final void setSettings(Settings settings)
    {
        mInstance.setSettings(settings);
    }
    
    /**
     * Returns false when there is no internal instance; otherwise returns the internal result.
     */
    public final boolean setPowerSavingEnabled(boolean enabled)
    {
        if (null == mInstance)
        {
            return false;
        }

        return mInstance.setPowerSavingEnabled(enabled);

    }
    
    /**
     * Does nothing when there is no internal instance.
     */
    final void setGlobalLatencySettingValueChanged(int latency)
    {
        if (null == mInstance)
        {
            return;
        }
        mInstance.setGlobalLatencySettingValueChanged(latency);
    }
    
    final void setGlobalUSBSettingValueChanged(int value)
    {
        if (null == mInstance)
        {
            return;
        }
        mInstance.setGlobalUSBSettingValueChanged(value);
    }
    
    /**
     * Transport values are passed through without checks at this level.
     */
    public final void setTransportTimeout(double timeout)
    {
        mInstance.setTransportTimeout(timeout);
    }
    
    public final void startTransport()
    {
        mInstance.startTransport();
    }
    
    public final void stopTransport()
    {
        mInstance.stopTransport();
    }
    
    public final void setTransportFrame(int frame)
    {
        mInstance.setTransportFrame(frame);
    }
    
    public final void setTransportPosition(int bar, int beat, int tick)
    {
        mInstance.setTransportPosition(bar, beat, tick);
    }

    /**
     * Snapshot of the engine parameters returned by getParameters(). The getters are public and the
     * setters package-private, so only this package fills it.
     */
    public static final class Parameters {
        public static final int SAMPLE_RATE_44100 = 44100;
        public static final int SAMPLE_RATE_48000 = 48000;
        public static final int BUFFER_SIZE_240 = 240;
        public static final int BUFFER_SIZE_480 = 480;
        public static final int BUFFER_SIZE_960 = 960;
        public static final String LATENCY_HIGH = "high";
        public static final String LATENCY_MID = "mid";
        public static final String LATENCY_LOW = "low";
        public static final int USB_AUDIO_CONTROL_BY_ANDROID = 2;
        public static final int USB_AUDIO_CONTROL_BY_SAPA = 1;
        private int mAvailableSapaProcessorCount;
        private int mBufferSize;
        private String mLatency;
        private int mSampleRate;
        /**
         * -1 marks the control as not set, distinct from BY_SAPA (1) and BY_ANDROID (2).
         */
        private int mUSBAudioControl = -1;

        public Parameters() {
        }

        public final int getAvailableSapaProcessorCount() {
            return this.mAvailableSapaProcessorCount;
        }

        public final int getBufferSize() {
            return this.mBufferSize;
        }

        public final String getLatency() {
            return this.mLatency;
        }

        public final int getSampleRate() {
            return this.mSampleRate;
        }

        public final int getUSBAudioControl() {
            return this.mUSBAudioControl;
        }

        final void setAvailableSapaProcessorCount(int availableSapaProcessorCount) {
            this.mAvailableSapaProcessorCount = availableSapaProcessorCount;
        }

        final void setBufferSize(int bufferSize) {
            this.mBufferSize = bufferSize;
        }

        /**
         * Only an exact "high", "mid" or "low" is stored. Null or any other string is ignored and the
         * previous value kept, so getLatency() stays null until a valid value arrives.
         */
        final void setLatency(String latency) {
            if (latency != null) {
                if (!latency.contentEquals("high")) {
                    if (!latency.contentEquals("mid")) {
                        if (latency.contentEquals("low")) {
                            this.mLatency = "low";
                        }
                    } else {
                        this.mLatency = "mid";
                    }
                } else {
                    this.mLatency = "high";
                }
            }
        }

        final void setSampleRate(int sampleRate) {
            this.mSampleRate = sampleRate;
        }

        final void setUSBAudioControl(int usbAudioControl) {
            this.mUSBAudioControl = usbAudioControl;
        }
    }

    /**
     * Both fields start at 0, which is DEFAULT_LATENCY_MID and USB_ASK_ALWAYS.
     */
    static final class Settings {
        public static final int USB_ASK_ALWAYS = 0;
        public static final int USB_USE_SAPA = 1;
        public static final int USB_USE_ANDROID = 2;
        public static final int DEFAULT_LATENCY_MID = 0;
        public static final int DEFAULT_LATENCY_HIGH = 1;
        public static final int DEFAULT_LATENCY_LOW = 2;
        private int mDefaultLatency;
        private int mUSBControl;

        public Settings() {
        }

        public final int getDefaultLatency() {
            return this.mDefaultLatency;
        }

        public final int getUSBControl() {
            return this.mUSBControl;
        }

        public final void setDefaultLatency(int defaultLatency) {
            // Values outside 0..2 are ignored and the previous value is kept.
            if ((defaultLatency == 1) || (defaultLatency == 0) || (defaultLatency == 2)) {
                this.mDefaultLatency = defaultLatency;
            }
        }

        public final void setUSBControl(int usbControl) {
            // The same rule applies to USB control: only 0, 1 or 2 is stored.
            if ((usbControl == 2) || (usbControl == 1) || (usbControl == 0)) {
                this.mUSBControl = usbControl;
            }
        }
    }
}
