// Stand-in for the device around the app (not rebuilt): gives it the ANDROID_ID every device has, the audio
// host's Audio Connection Service, and, as the system would, creates the app's service when it is bound.
// The audio daemon is the Robolectric shadow ShadowSapaServiceInternal, active where the SDK package is
// instrumented.
package standin;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.samsung.android.sdk.professionalaudio.app.HostConnectionService;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public final class Device {
  /** The app's service, as the system created it. */
  public static Service appService;

  private Device() {}

  /** A device's identity, which a device without the audio framework has too. */
  public static void identify(Application application) {
    Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e3c0de0f1d2e");
  }

  public static HostConnectionService boot(Application application, Class<? extends Service> appService) {
    ShadowSapaServiceInternal.reset();
    identify(application);
    Service service = Robolectric.buildService(appService).create().get();
    Device.appService = service;
    Intent bind = new Intent(application, appService);
    Shadows.shadowOf(application).setComponentNameAndServiceForBindService(
        new ComponentName(application, appService), service.onBind(bind));
    return HostConnectionService.install(application);
  }
}
