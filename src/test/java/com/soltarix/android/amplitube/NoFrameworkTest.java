/*
 * Runs without the professional-audio shadow, so the application has already chosen DummyEngine
 * and marked the service unavailable before the test starts. A MainActivity started after
 * Rig.plain() must hide its splash after the wait, show a dialog about needing Lollipop, and
 * finish when that dialog's negative button is pressed.
 */
package com.soltarix.android.amplitube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.enginelink.DummyEngine;
import com.soltarix.android.enginelink.EngineLink;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A device without the audio framework. */
@RunWith(RobolectricTestRunner.class)
public class NoFrameworkTest {
  @Test
  public void fallsBackToTheDummyEngineAndDialog10006CancelCloses() throws Exception {
    // Checked before any activity exists, since the engine choice is made when the application
    // starts.
    assertTrue(EngineLink.getInstance() instanceof DummyEngine);
    assertTrue(MainApp.getInstance().sapaUnavailable);
    Rig.plain();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Waits 5.1 seconds of wall time, then runs the main-looper work now due, after which the
    // splash must be gone.
    Thread.sleep(5100);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, activity.findViewById(R.id.splashscreen).getVisibility());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(dialog).getMessage().toString().contains("requires Android Lollipop"));
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Dismissing and finishing run on the main looper, so it is idled before isFinishing is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }
}
