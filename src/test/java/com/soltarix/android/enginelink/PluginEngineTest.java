/*
 * Runs the engine link against ShadowSapaServiceInternal, which records each command and posts
 * OnUpdate reports back through the processor's message listener. The tests cover a standalone
 * start, a host taking the app as a plug-in and then activating, pausing and deactivating
 * instances, equality of port connections, and shutting the service down after the host connection
 * drops. Rig launches or boots the app, runs queued work with idle and hands back the sent
 * commands, while Device.appService receives the host's start commands.
 */
package com.soltarix.android.enginelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.SapaPortConnection;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitube.MainService;
import com.soltarix.android.amplitube.ParameterListener;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitubese.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.Device;

/**
 * instrumentedPackages makes Robolectric instrument the vendor SDK package, which it would
 * otherwise leave alone, so the shadow's native methods replace those of SapaServiceInternal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class PluginEngineTest {
  @Test
  public void standaloneStartReachesTheEngineAndItsReportsComeBack() {
    Rig.launch();
    assertTrue(EngineLink.getInstance() instanceof PluginEngine);
    List<String> sent = Rig.sent();
    assertTrue(sent.toString(), sent.contains("AudioStart,1"));
    assertTrue(sent.contains("SetParameterText,239,0,/data/AmpliTube_FREE_private/"));
    assertTrue(sent.contains("SetGlobalParameter,33,0"));

    // A one-element array lets the anonymous listener write the value; -1 tells a missing report
    // apart from the expected 1.
    final float[] reported = {-1};
    ParameterListener listener = new Rig.Listener() {
      @Override
      public void onGlobalParameterChanged(int parameter, float value) {
        if (parameter == 9) reported[0] = value;
      }
    };
    MainApp.getInstance().getEngine().addParameterListener(listener);
    MainApp.getInstance().getEngine().setGlobalParameter(9, 1f);
    // Reports come back through a Handler, so they reach the listener only once queued work runs.
    Rig.idle();
    assertEquals(1f, reported[0], 0f);

    // The host takes the app as a plug-in: the standalone screen's commands no longer reach the
    // dismissed processor.
    Device.appService.onStartCommand(Rig.host.appIntent(RuntimeEnvironment.getApplication(), MainService.class, "com.soltarix.android.amplitubese.instance3", 1, null), 0, 1);
    // Called only to drain what was sent so far, so the empty check below covers just the next
    // setGlobalParameter.
    Rig.sent();
    MainApp.getInstance().getEngine().setGlobalParameter(9, 0f);
    assertTrue(Rig.sent().isEmpty());
  }

  @Test
  public void hostActivatesPausesAndDeactivatesThePlugin() throws Exception {
    Rig.boot();
    String instance = "com.soltarix.android.amplitubese.instance7";
    // The last argument is the host's stored configuration; the app must hand it to the engine
    // unchanged as SetParameterText text.
    Intent activate = Rig.host.appIntent(RuntimeEnvironment.getApplication(), MainService.class, instance, 1, "e0=22;p0.181=0.25");
    Device.appService.onStartCommand(activate, 0, 1);
    Rig.idle();
    assertTrue(Rig.host.activeApps.containsKey(instance));
    assertTrue(Rig.sent().contains("SetParameterText,234,0,e0=22;p0.181=0.25"));

    ActivityController<MainActivity> gui = Robolectric.buildActivity(MainActivity.class, activate).setup();
    assertEquals(View.VISIBLE, gui.get().findViewById(R.id.jam_control).getVisibility());
    // A second instance the host starts leaves the open screen on its own instance.
    Device.appService.onStartCommand(Rig.host.appIntent(RuntimeEnvironment.getApplication(), MainService.class, instance + "b", 1, null), 0, 2);
    Rig.idle();
    // The changed slot value is expected in the host's configuration for the first instance after
    // the screen pauses; the configuration doubles as the failure message.
    MainApp.getInstance().getEngine().setSlotParameter(0, 181, 0.5f);
    gui.pause();
    assertTrue(Rig.host.configurationOf(instance), Rig.host.configurationOf(instance).contains("p0.181=0.5"));

    Rig.host.deactivate("com.soltarix.android.amplitubese", instance);
    Rig.host.deactivate("com.soltarix.android.amplitubese", instance + "b");
    Rig.idle();
    assertFalse(Rig.host.activeApps.containsKey(instance));
    // clients() returns a copy, so the message shows the clients left when the check failed.
    assertTrue(ShadowSapaServiceInternal.clients().toString(), ShadowSapaServiceInternal.clients().isEmpty());
  }

  @Test
  public void portConnectionsMatchByTheirPortNamesAndAMissingEndMatchesNone() {
    SapaPortConnection named = new SapaPortConnection("app:out", "system:playback_1");
    assertTrue(named.equals(new SapaPortConnection("app:out", "system:playback_1")));
    // The cast picks the SapaPort overload of the constructor, since a bare null would fit the
    // String one as well.
    assertFalse(named.equals(new SapaPortConnection((SapaPort) null, null)));
  }

  @Test
  public void theServiceEndsWithPlugInsLeftAfterTheHostConnectionIsLost() throws Exception {
    Rig.boot();
    Device.appService.onStartCommand(Rig.host.appIntent(RuntimeEnvironment.getApplication(), MainService.class, "com.soltarix.android.amplitubese.instance4", 1, null), 0, 1);
    Rig.idle();
    for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
      // Calling onServiceDisconnected on the SDK service's own connections, matched by class-name
      // prefix so nested classes count, imitates the host going away.
      if (connection.getClass().getName().startsWith(SapaAppService.class.getName())) connection.onServiceDisconnected(null);
    }
    // onDestroy runs on a daemon thread with a 20-second join, so a hang fails the test instead of
    // blocking it, and a stuck thread cannot keep the JVM alive.
    Thread destroy = new Thread(() -> Device.appService.onDestroy());
    destroy.setDaemon(true);
    destroy.start();
    destroy.join(20000);
    assertFalse(destroy.isAlive());
    // The host was never told, so it still lists the instance as active.
    assertTrue(Rig.host.activeApps.containsKey("com.soltarix.android.amplitubese.instance4"));
  }
}
