package com.soltarix.android.amplitube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.enginelink.EngineLink;
import com.soltarix.android.enginelink.PluginEngine;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import standin.Device;
import standin.StoreServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class AppStartTest {
  static {
    try {
      new StoreServer().start();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Test
  public void startsOnTheFramework() throws Exception {
    Device.boot(RuntimeEnvironment.getApplication(), MainService.class);
    assertTrue(EngineLink.getInstance() instanceof PluginEngine);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(5200);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    System.out.println("CMDS " + ShadowSapaServiceInternal.commands);
    System.out.println("SPLASH " + activity.findViewById(com.soltarix.android.amplitubese.R.id.splashscreen).getVisibility());
  }
}
