package com.soltarix.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.samsung.android.sdk.professionalaudio.app.HostConnectionService;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitube.MainService;
import com.soltarix.android.amplitube.ParameterListener;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import standin.Device;
import standin.StoreServer;

/** Starts the app as the device would, on the framework stand-ins with the content server running. */
public final class Rig {
  public static HostConnectionService host;

  static {
    try {
      new StoreServer().start();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  /** A device without the audio framework. */
  public static void plain() {
    Device.identify(RuntimeEnvironment.getApplication());
  }

  /** Boots the device for this test's process, without opening a screen. */
  public static MainApp boot() {
    // Each test is a new process: no audio host connection is left from the previous one.
    ReflectionHelpers.setStaticField(SapaAppService.class, "counter", 0);
    host = Device.boot(RuntimeEnvironment.getApplication(), MainService.class);
    return MainApp.getInstance();
  }

  public static ActivityController<MainActivity> launch() {
    boot();
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Idles the main looper every 50 ms until the condition holds, for at most 400 turns. A garbage
   * collection runs before each turn, as one may while a result waits for the main thread.
   */
  public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 400 && !condition.call(); i++) {
      Thread.sleep(50);
      System.gc();
      idle();
    }
    return condition.call();
  }

  /** The engine commands sent so far, without the processor name, and forgets them. */
  public static List<String> sent() {
    List<String> commands = new ArrayList<String>();
    for (String command : ShadowSapaServiceInternal.commands) commands.add(command.substring(command.indexOf('!') + 1));
    ShadowSapaServiceInternal.commands.clear();
    return commands;
  }

  /** A parameter listener that ignores everything until a test overrides a method. */
  public static class Listener implements ParameterListener {
    public void onSlotParameterDisplayChanged(int slot, int parameter, String text) {}

    public void onSlotEffectChanged(int slot, int effect) {}

    public void onSlotParameterChanged(int slot, int parameter, float value) {}

    public void onGlobalParameterDisplayChanged(int parameter, String text) {}

    public void onGlobalParameterChanged(int parameter, float value) {}
  }
}
