/*
 * Checks the splash and the restore prompt on a fresh start with the professional-audio shadow. A
 * MainActivity destroyed during its splash is followed by a second one. That one's splash must
 * still be visible at first and gone after the wait, leaving the stomp slot fragment in place. The
 * restore prompt then shows, and its positive button must turn on the first-sync flag in
 * UserPreferences.
 */
package com.soltarix.android.amplitube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A fresh start on the framework stand-ins with the Samsung store. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class StartupTest {
  @Test
  public void theSplashHidesOnTheStompTabAndTheRestorePromptRestores() throws Exception {
    // A screen closed during its splash takes no part in the splash's end; the next one shows it.
    Rig.launch().pause().stop().destroy();
    // The first activity's splash time runs out while it is destroyed, and the idle runs whatever
    // that left due.
    Thread.sleep(5100);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The new activity must start with its own visible splash, not one already ended by the first.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.splashscreen).getVisibility());
    // Another 5.1 seconds of wall time and due looper work, after which this splash must be gone
    // and a stomp slot showing.
    Thread.sleep(5100);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, activity.findViewById(R.id.splashscreen).getVisibility());
    assertEquals(StompSlotFragment.class, activity.getFragmentManager().findFragmentById(R.id.slot_container).getClass());

    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Do you want to restore"));
    // The first-sync flag is false before the answer; the positive click, after idle, must set it.
    assertFalse(UserPreferences.getInstance().isSyncFirstTime());
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Rig.idle();
    assertTrue(UserPreferences.getInstance().isSyncFirstTime());
  }
}
