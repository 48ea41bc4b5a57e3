/*
 * Holds process-wide state. In onCreate it loads preferences, picks the engine platform, registers
 * itself with EngineLink as the callback target, and registers USB, headset, volume and call-state
 * listeners. Engine callbacks and receivers feed into updateEngineState and updateVolume, which
 * push mute, headset and volume values to the engine as global parameters. MainActivity reads the
 * shared flags here and publishes its fragment manager through fragmentManagerRef, which the
 * warning and info dialogs need. getInstance returns null until onCreate assigns it.
 */
package com.soltarix.android.amplitube;

import android.app.Application;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.support.v4.a.a;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.billing.StoreListener;
import com.soltarix.android.buildconfiguration.StoreSettings;
import com.soltarix.android.enginelink.EngineCallbacks;
import com.soltarix.android.enginelink.EngineLink;
import com.soltarix.android.globalmenu.MenuController;
import com.soltarix.android.globalmenu.MenuLauncher;
import com.soltarix.android.globalmenu.ServiceLocator;
import com.soltarix.android.store.StoreUrls;
import com.samsung.android.sdk.professionalaudio.Sapa;

import java.lang.ref.WeakReference;

/**
 * Application root object. Owns the engine controller, the
 * USB/headset/volume/telephony receivers and the global menu.
 */
public class MainApp extends Application implements EngineCallbacks {

    /**
     * Assigned in onCreate only after the platform and engine are set up; updateEngineState and
     * updateVolume reach the engine through it, so they must not run before that.
     */
    private static MainApp instance;

    Context appContext;
    MenuLauncher globalMenu;
    private MenuController globalMenuListener;
    private BroadcastReceiver volumeReceiver;
    private BroadcastReceiver usbReceiver;

    private EngineController engine;
    /**
     * Set from the USB scan in onCreate and fed to engine parameter 32 and the warning dialog.
     */
    boolean usbAudioPresent;
    /**
     * Passed unchanged to engine parameter 31.
     */
    int headsetState;
    /**
     * Starts true and changes only through setUnmuted.
     */
    private boolean unmuted;
    /**
     * Records whether the USB warning dialog has been shown during the current muted spell; it is
     * reset once output is unmuted, so the next muted spell shows the dialog again.
     */
    private boolean dialogShown;
    /**
     * Set by onOutgoingCall in standalone mode, so onCallEnded knows to clear parameter 34.
     */
    private boolean pausedForCall;
    /**
     * Layout scale computed by MainActivity.onWindowFocusChanged; it stays 1.0 until then.
     */
    public float contentScale;
    private ParameterListener engineListener;
    private HeadsetReceiver headsetReceiver;
    private PhoneCallListener phoneListener;
    /**
     * True between onStandaloneStarted and the next onPresetChanged; only during that time do
     * volume changes and calls reach the engine.
     */
    boolean standaloneActive;
    /**
     * Holds the resumed activity's FragmentManager; MainActivity sets it in onResume and clears it
     * in onPause.
     */
    public WeakReference fragmentManagerRef;
    StoreListener uiListener;
    /**
     * Reset to false in onCreate and set by MainActivity.onTick after the splash is hidden, so the
     * splash appears at most once per process.
     */
    public boolean splashShown;
    public a audioHelper;
    /**
     * Set when a SAPA engine is configured but not supported, or through markSapaUnavailable;
     * MainActivity.onTick then shows dialog 10006.
     */
    public boolean sapaUnavailable;

    /**
     * The receivers and the toast listener are only created here; onCreate registers them.
     */
    public MainApp() {
        this.engine = null;
        this.headsetReceiver = null;
        this.standaloneActive = false;
        this.fragmentManagerRef = null;
        this.usbAudioPresent = false;
        this.headsetState = 0;
        this.unmuted = true;
        this.dialogShown = false;
        this.volumeReceiver = new VolumeReceiver(this);
        this.usbReceiver = new UsbStateReceiver(this);
        this.pausedForCall = false;
        this.engineListener = new ToastListener(this);
    }

    public static MainApp getInstance() {
        return instance;
    }

    /**
     * Parameter 32 is 1 only when a USB audio interface is present and output is unmuted.
     * Parameter 31 gets the headset state. A warning dialog is needed when USB audio is present but
     * muted.
     */
    final void updateEngineState() {
        int usbAudioEnabled = this.usbAudioPresent && this.unmuted ? 1 : 0;
        instance.getEngine().setGlobalParameter(32, usbAudioEnabled != 0 ? 1.0F : 0.0F);
        instance.getEngine().setGlobalParameter(31, this.headsetState);
        boolean needsDialog = this.usbAudioPresent && !this.unmuted;

        // Acts only when the wanted state differs from dialogShown, so a muted USB device shows
        // the dialog once rather than on every update. With no fragment manager the flag stays
        // false and the next call tries again. Unmuting only resets the flag and does not dismiss
        // the dialog here.
        if (this.dialogShown != needsDialog) {
            if (needsDialog) {
                if (this.currentFragmentManager() != null) {
                    UsbAudioWarningDialog.newInstance().show(this.currentFragmentManager(), null);
                    this.dialogShown = true;
                }
            } else {
                this.dialogShown = false;
            }
        }
    }

    final void updateVolume() {
        // Only standalone mode receives the system volume: parameter 14 gets the music stream
        // volume as a fraction, so 10 of 15 gives 0.667. A zero maximum is skipped to avoid
        // dividing by zero.
        if (this.standaloneActive) {
            AudioManager audioMgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float streamMax = audioMgr.getStreamMaxVolume(3); // STREAM_MUSIC
            float streamVol = audioMgr.getStreamVolume(3);

            if (streamMax > 0.0F) {
                MainApp.instance.getEngine().setGlobalParameter(14, streamVol / streamMax);
            }
        }
    }

    /**
     * Checks every interface of every attached USB device and returns true if any has class 1. It
     * does not stop at the first match, so each interface is logged; an empty device list gives
     * false.
     */
    final boolean hasUsbAudioInterface() {
        Log.d("UsbAudio", "checking audio interface");
        boolean found = false;
        UsbManager usbMgr = (UsbManager) this.getSystemService(Context.USB_SERVICE);
        UsbDevice[] devices = (UsbDevice[]) usbMgr.getDeviceList().values().toArray(new UsbDevice[0]);

        int ifCount;
        UsbInterface ifDesc;
        for (UsbDevice dev : devices) {
            ifCount = dev.getInterfaceCount();

            for (int idx = 0; idx < ifCount; ++idx) {
                ifDesc = dev.getInterface(idx);
                Log.d("UsbAudio", "  interface " + ifDesc.toString());
                if (ifDesc.getInterfaceClass() == 1) { // USB_CLASS_AUDIO
                    found = true;
                }
            }
        }

        Log.d("UsbAudio", "audio interface found " + found);
        return found;
    }

    /**
     * Returns true only when the SAPA SDK initializes and reports version code 2 or higher; any
     * Throwable from initialization or the version calls counts as unsupported.
     */
    private boolean hasSapaSupport() {
        boolean supported = false;
        Sapa sapaProbe = new Sapa();

        try {
            sapaProbe.initialize(this);
            int majorVer = sapaProbe.getVersionCode();
            Log.d("MainApp", "Sapa version name <" + sapaProbe.getVersionName() + "> version code <" + majorVer + ">");

            if (majorVer >= 2) {
                supported = true;
            }
        } catch (Throwable t) {
            // SDK not available on this device/build
        }

        return supported;
    }

    private FragmentManager currentFragmentManager() {
        // Null when no activity has published a fragment manager or the referent has been
        // collected.
        return this.fragmentManagerRef == null ? null : (FragmentManager) this.fragmentManagerRef.get();
    }

    @Override
    public final void onEngineStatus(int status) {
        EngineController.startAudio(status);
        this.updateEngineState();
    }

    @Override
    public final void onPresetChanged(String presetUrl) {
        // Leaving standalone mode sets parameter 33 to 1, where onStandaloneStarted sets it to 0.
        // Because standaloneActive is now false, the updateVolume call below changes nothing.
        this.standaloneActive = false;
        EngineLink.getInstance().sendCommand("SetGlobalParameter,33,1");

        // The preset URL is sent as text parameter 234 only when it is present.
        if (presetUrl != null) {
            EngineLink.getInstance().sendCommand("SetParameterText,234,0," + presetUrl);
        }

        this.updateEngineState();
        this.updateVolume();
    }

    @Override
    public final void onUnmuteChanged(boolean enabled) {
        this.setUnmuted(enabled);
        this.updateEngineState();
    }

    public final EngineController getEngine() {
        // Creates the controller on first use. Later calls return the same controller.
        if (this.engine == null) {
            this.engine = new EngineController();
            this.getAssets();
            EngineController.noOp();
        }

        return this.engine;
    }

    @Override
    public final void onPlatformError(int errorCode) {
        // The SAPA platform gets its own message; any other code shows the platform number.
        int sapaCode = EngineLink.PLATFORM_SAPA;

        if (errorCode == sapaCode) {
            Toast.makeText(this, "AmpliTube requires Samsung Professional Audio enabled to work properly.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Platform " + errorCode + " not supported on this device", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showMessage(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public final void setUnmuted(boolean enabled) {
        if (this.unmuted != enabled) {
            this.unmuted = enabled;
        }
    }

    public final void onOutgoingCall() {
        Log.d("PhoneCallStatus", "OutgoingReceiver ");

        // Only in standalone mode: parameter 34 is set to 1 and parameter 2 to 37, and
        // pausedForCall is set so onCallEnded can later put parameter 34 back to 0.
        if (this.standaloneActive) {
            this.pausedForCall = true;
            final int sidetoneMute = 34;
            final int sidetoneVolume = 2;
            instance.getEngine().setGlobalParameter(sidetoneMute, 1.0F);
            instance.getEngine().setGlobalParameter(sidetoneVolume, 37.0F);
        }
    }

    public final void onCallEnded() {
        // Does nothing unless onOutgoingCall set pausedForCall, so MainActivity can call it on
        // every resume. Only parameter 34 is reset.
        if (this.pausedForCall) {
            this.pausedForCall = false;
            instance.getEngine().setGlobalParameter(34, 0.0F);
        }
    }

    @Override
    public final void startEngine() {
        this.getEngine().updateAllSlotEffects();
    }

    @Override
    public final void onPluginRunning() {
        Toast.makeText(this, "AmpliTube is already running as plug-in. Close plug-in and retry.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStandaloneRunning() {
        Toast.makeText(this, "AmpliTube is already running as standalone. Close standalone and retry.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStandaloneStarted() {
        // Counterpart of onPresetChanged: it turns standalone mode on and sets parameter 33 to 0,
        // then pushes mute, headset and volume, since updateVolume now takes effect.
        this.standaloneActive = true;
        EngineLink.getInstance().sendCommand("SetGlobalParameter,33,0");
        this.updateEngineState();
        this.updateVolume();
    }

    @Override
    public final String getPresetString() {
        return EngineLink.getInstance().queryString("PresetToString");
    }

    @Override
    public final void markSapaUnavailable() {
        this.sapaUnavailable = true;
    }

    @Override
    public final void onAudioServiceError() {
        Toast.makeText(this, "Error connecting to audio service. Close application and retry.", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAudioConnecting() {
        Toast.makeText(this, "AmpliTube is connecting to audio service. Please wait...", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showInfoDialog() {
        // Skipped without notice while no activity is resumed.
        if (this.currentFragmentManager() != null) {
            SamsungAudioCrashDialog.newInstance().show(this.currentFragmentManager(), null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appContext = this;
        this.globalMenu = ServiceLocator.getLauncher();
        this.globalMenu.addGuidePage(R.drawable.qsg_1);
        this.globalMenu.addGuidePage(R.drawable.qsg_2);
        this.globalMenu.addGuidePage(R.drawable.qsg_3);
        this.globalMenu.addGuidePage(R.drawable.qsg_4);
        this.globalMenu.addGuidePage(R.drawable.qsg_5);
        this.globalMenu.addGuidePage(R.drawable.qsg_6);
        this.globalMenu.addGuidePage(R.drawable.qsg_7);
        // Preferences are loaded before anything else reads UserPreferences.
        UserPreferences.getInstance().load(this);
        // Platform choice: a dummy-engine build or an unsupported SAPA device uses PLATFORM_DUMMY,
        // a supported SAPA device uses PLATFORM_SAPA, the compat setting uses platform 0, and any
        // other configuration stays on PLATFORM_DUMMY.
        int platformId = EngineLink.PLATFORM_DUMMY;

        if (StoreSettings.getInstance(this.appContext).isDummyEngine()) {
            platformId = EngineLink.PLATFORM_DUMMY;
        } else if (StoreSettings.getInstance(this.appContext).isSapaEngine()) {
            if (this.hasSapaSupport()) {
                platformId = EngineLink.PLATFORM_SAPA;
            } else {
                this.sapaUnavailable = true;
                platformId = EngineLink.PLATFORM_DUMMY;
            }
        } else if (StoreSettings.getInstance(this.appContext).isSapaEngineCompat()) {
            platformId = 0;
        }

        // The platform is set before callbacks are attached and before the engine controller is
        // first created.
        EngineLink.setPlatform(platformId);
        EngineLink.getInstance().setCallbacks(this);
        this.getEngine();
        // Engine parameter changes go to the toast listener created in the constructor.
        this.getEngine().addParameterListener(this.engineListener);
        // Store URLs carry S for the Samsung store and P otherwise.
        StoreUrls.setExtraParam(StoreSettings.getInstance(this).isSamsungStore() ? "S" : "P");
        Log.d("amplitube", "start order: main application");
        this.contentScale = 1.0F;
        // Assigned here, after setup but before the first updateEngineState, which reaches the
        // engine through instance.
        instance = this;
        this.splashShown = false;

        // Both branches record the scan result and push it, so usbAudioPresent ends up equal to
        // hasUsbAudioInterface().
        if (this.hasUsbAudioInterface()) {
            this.usbAudioPresent = true;
            this.updateEngineState();
        } else {
            this.usbAudioPresent = false;
            this.updateEngineState();
        }

        // The receivers cover USB attach and detach, headset plugging and volume changes; the
        // state is pushed once more after they are registered.
        IntentFilter usbFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        usbFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.registerReceiver(this.usbReceiver, usbFilter);
        this.headsetReceiver = new HeadsetReceiver(this);
        IntentFilter headsetFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        this.registerReceiver(this.headsetReceiver, headsetFilter);
        IntentFilter volumeFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        this.registerReceiver(this.volumeReceiver, volumeFilter);
        this.updateEngineState();
        this.updateVolume();
        TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        this.phoneListener = new PhoneCallListener(this);
        // 32 is the call-state event mask, so the listener receives call state changes.
        telManager.listen(this.phoneListener, 32); // LISTEN_CALL_STATE
        this.audioHelper = new a(this);
        this.globalMenuListener = new GlobalMenuCallbacks(this);
        this.globalMenu.setController(this.globalMenuListener);
        this.uiListener = new AppStartupListener(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
