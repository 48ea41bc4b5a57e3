/*
 * Robolectric tests that launch MainActivity through Rig with the professional-audio service
 * shadowed, then drive it with tab clicks, system broadcasts, a USB attach, call-state changes and
 * a second activity start. They assert on the command strings the engine receives. Most tests call
 * Rig.sent() once to drop earlier commands, so the next read holds only what the action caused.
 * broadcast and Rig.idle() run queued main-thread work, so receivers have acted before anything is
 * checked.
 */
package com.soltarix.android.amplitube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.customview.ToolFragment;
import com.soltarix.android.amplitubese.R;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app as it starts on the framework stand-ins, and the device's events. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class CoreTest {
  /**
   * Returns whatever fragment now fills the slot container, which is the view the tab bar swaps.
   */
  static Fragment tab(MainActivity activity) {
    return activity.getFragmentManager().findFragmentById(R.id.slot_container);
  }

  static void broadcast(Intent intent) {
    // Sending only queues delivery under Robolectric; the idle after it runs the receivers before
    // the caller checks what they sent.
    RuntimeEnvironment.getApplication().sendBroadcast(intent);
    Rig.idle();
  }

  @Test
  public void theTabsSwitchFragments() {
    MainActivity activity = Rig.launch().get();
    ViewGroup tabs = activity.findViewById(R.id.scroll_bar_items);
    // One expected class per tab, in the order of the tab bar's children: index 0 the tool tab, 1
    // to 3 stomp slots, 4 the effect slot and 5 the song tab.
    Class<?>[] expected = {ToolFragment.class, StompSlotFragment.class, StompSlotFragment.class,
        StompSlotFragment.class, EffectSlotFragment.class, SongFragment.class};
    for (int i = 5; i >= 0; i--) {
      tabs.getChildAt(i).performClick();
      // The fragment swap is posted to the main looper, so without this idle the lookup would
      // still find the previous tab's fragment.
      Rig.idle();
      assertEquals(expected[i], tab(activity).getClass());
    }
  }

  @Test
  public void headsetAndVolumeReachTheEngine() {
    Rig.launch();
    // Drops what the launch sent, so the check below sees only the headset's commands.
    Rig.sent();
    // A plug with state 1 and microphone 1 (a headset with a mic) must send global parameter 31 as
    // 2.0.
    broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
    assertTrue(Rig.sent().contains("SetGlobalParameter,31,2.0"));
    AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // Music volume at its maximum must make the first command after the volume broadcast parameter
    // 14 at 1.0.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    broadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
    assertEquals("SetGlobalParameter,14,1.0", Rig.sent().get(0));
  }

  @Test
  public void usbAudioLeftToAndroidIsMutedWithAWarning() {
    Rig.launch();
    ShadowSapaServiceInternal.setUsbControl(2);
    // Interface class 1 is the standard USB audio class; the interface gets an empty endpoint
    // array.
    UsbInterface audio = new UsbInterface(0, 0, "audio", 1, 1, 0);
    audio.setEndpoints(new Parcelable[0]);
    UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
    configuration.setInterfaces(new Parcelable[] {audio});
    // UsbDevice is built through its hidden constructor by reflection, so the argument types and
    // order must match that constructor in the SDK Robolectric runs.
    UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
        ClassParameter.from(String.class, "/dev/bus/usb/001/002"), ClassParameter.from(int.class, 1),
        ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
        ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "maker"), ClassParameter.from(String.class, "interface"),
        ClassParameter.from(String.class, "1.0"), ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] {configuration}),
        ClassParameter.from(android.hardware.usb.IUsbSerialReader.class, new android.hardware.usb.IUsbSerialReader.Stub() {
          public String getSerial(String packageName) {
            return "0001";
          }
        }), ClassParameter.from(boolean.class, true),
        ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
        ClassParameter.from(boolean.class, false));
    // Registers the device with the shadow USB manager with permission granted, so the app can see
    // it when the attach broadcast arrives.
    shadowOf((UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    Rig.sent();
    broadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
    Rig.idle();
    assertEquals("SetGlobalParameter,32,0.0", Rig.sent().get(0));
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("USB"));

    // Mode 1 and a second attach must bring parameter 32 back to 1.0; the previous Rig.sent() read
    // already took the earlier commands.
    ShadowSapaServiceInternal.setUsbControl(1);
    broadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
    assertEquals("SetGlobalParameter,32,1.0", Rig.sent().get(0));
  }

  @Test
  public void demoFilesAreCopiedOnce() {
    Rig.launch();
    // The first launch must have copied demo_clean.wav into the folder StoragePaths gives for
    // demos.
    File demo = new File(new StoragePaths(MainApp.getInstance(), false).getDemoPath() + "demo_clean.wav");
    assertTrue(demo.exists());
    // An old timestamp is stamped on the file; a second start that copied the file again would
    // replace it, so an unchanged 1000 shows no second copy.
    demo.setLastModified(1000L);
    Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals(1000L, demo.lastModified());
  }

  @Test
  public void aCallMutesTheRigAndItsEndUnmutes() {
    Rig.launch();
    Rig.sent();
    TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    // A ringing call must send parameter 34 as 1.0 and parameter 2 as 37.0; contains is used since
    // other commands may come with them, and the list is the failure message.
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
    Rig.idle();
    List<String> sent = Rig.sent();
    assertTrue(sent.toString(), sent.contains("SetGlobalParameter,34,1.0") && sent.contains("SetGlobalParameter,2,37.0"));
    // Back to idle, parameter 34 must return to 0.0.
    shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
    Rig.idle();
    assertTrue(Rig.sent().contains("SetGlobalParameter,34,0.0"));
  }
}
