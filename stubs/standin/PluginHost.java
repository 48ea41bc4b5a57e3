// The plug-in host command (the audio host's part, not a test): plays the audio host that runs the app as a
// plug-in. It starts the app's service with an activation intent that carries a saved configuration, opens
// the plug-in's screen, pauses it (the app hands its configuration to the host) and deactivates it, printing
// each step's result.
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.samsung.android.sdk.professionalaudio.app.HostConnectionService;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class PluginHost {
  public static void main(String[] args) {
    Result result = new JUnitCore().run(Run.class);
    for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  @RunWith(RobolectricTestRunner.class)
  @Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
  public static class Run {
    @Test
    public void host() throws Exception {
      new StoreServer().start();
      Application app = RuntimeEnvironment.getApplication();
      Class service = Class.forName("com.soltarix.android.amplitube.MainService");
      Class<? extends Activity> gui = (Class) Class.forName("com.soltarix.android.amplitube.MainActivity");
      HostConnectionService host = Device.boot(app, service);
      String instance = app.getPackageName() + ".instance1";

      Intent activate = host.appIntent(app, service, instance, 1, "e0=21;e1=22;e2=20;e4=2;p0.178=0.75");
      Device.appService.onStartCommand(activate, 0, 1);
      idle();
      System.out.println("1. activated " + instance + ": host lists " + host.activeApps.keySet()
          + "; the engine got " + ShadowSapaServiceInternal.commands);

      ShadowSapaServiceInternal.commands.clear();
      ActivityController<? extends Activity> screen = Robolectric.buildActivity(gui, activate).setup();
      idle();
      System.out.println("2. plug-in screen open (" + screen.get().getClass().getSimpleName() + "): the engine got "
          + ShadowSapaServiceInternal.commands);

      screen.pause();
      idle();
      System.out.println("3. screen paused: the host holds the configuration \"" + host.configurationOf(instance) + "\"");

      host.deactivate(app.getPackageName(), instance);
      idle();
      System.out.println("4. deactivated: host lists " + host.activeApps.keySet() + ", daemon clients "
          + ShadowSapaServiceInternal.clients());
    }
  }
}
