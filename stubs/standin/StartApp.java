// The start command (the host's part, not a test): starts the app as a device would, on the framework
// stand-ins, with the local content server running. The Android host here is Robolectric: the launcher
// activity comes from the manifest through the application, the clock runs past the splash, then the
// command prints the visible views with their ids and texts and saves a screenshot to target/screen.png.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartApp {
  public static void main(String[] args) {
    Result result = new JUnitCore().run(Run.class);
    for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Prints each visible view: its class, its id name and its text. */
  static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) return;
    String id = view.getId() > 0 ? safeName(view) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }

  private static String safeName(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return String.valueOf(view.getId());
    }
  }

  static void screenshot(Activity activity, String path) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + path);
  }

  @RunWith(RobolectricTestRunner.class)
  @Config(qualifiers = "w320dp-h480dp", instrumentedPackages = "com.samsung.android.sdk.professionalaudio",
      shadows = ShadowSapaServiceInternal.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Run {
    @Test
    public void start() throws Exception {
      new StoreServer().start();
      android.app.Application app = RuntimeEnvironment.getApplication();
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Class<?> service = Class.forName("com.soltarix.android.amplitube.MainService");
      Device.boot(app, (Class) service);
      ShadowSapaServiceInternal.playInput(440f, 0.6f);
      Class<? extends Activity> launcher = (Class) Class.forName(launch.getComponent().getClassName());
      System.out.println("application: " + app.getClass().getName() + ", launcher: " + launcher.getName());
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      // The splash screen reads the wall clock.
      Thread.sleep(5300);
      ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
      print(activity.getWindow().getDecorView(), "");
      android.app.Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        System.out.println("dialog on top:");
        print(dialog.getWindow().getDecorView(), "  ");
      }
      screenshot(activity, "target/screen.png");
    }
  }
}
