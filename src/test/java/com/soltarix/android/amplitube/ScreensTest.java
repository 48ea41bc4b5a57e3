/*
 * Launches MainActivity through Rig and drives each tab's screen, and then SettingsActivity, with
 * clicks, long clicks and touch events. The checks cover the engine commands, started intents,
 * saved preset files, the crops used when drawing, and stored preferences. button finds a selector
 * entry by the parameter of its TwoStateButton rather than by position. Rig.sent() is read once to
 * drop earlier commands and again after the action, and Rig.idle() runs queued main-thread work
 * between steps.
 */
package com.soltarix.android.amplitube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.globalmenu.GlobalMenuActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tabs' screens in MainActivity, and Settings, on the framework stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class ScreensTest {
  /**
   * Every child must be a TwoStateButton or the cast fails; no match fails the test instead of
   * returning null.
   */
  static View button(ViewGroup selector, int parameter) {
    for (int i = 0; i < selector.getChildCount(); i++) {
      if (((TwoStateButton) selector.getChildAt(i)).getParameter() == parameter) return selector.getChildAt(i);
    }
    throw new AssertionError("no button " + parameter);
  }

  @Test
  public void aPurchasableStompIsSetAndALockedOneOpensTheStore() {
    MainActivity activity = Rig.launch().get();
    ViewGroup selector = activity.findViewById(R.id.stomp_selector);
    Rig.sent();
    // Stomp 22 is available: one click sends exactly one SetSlotEffect for slot 0 and, after idle,
    // builds the panel holding delay_knob1.
    button(selector, 22).performClick();
    Rig.idle();
    assertEquals(Arrays.asList("SetSlotEffect,0,22"), Rig.sent());
    assertNotNull(activity.findViewById(R.id.delay_knob1));

    // Stomp 21 is locked: the click sends nothing and starts GlobalMenuActivity at the stomp store
    // entry point instead.
    button(selector, 21).performClick();
    assertTrue(Rig.sent().isEmpty());
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(GlobalMenuActivity.class.getName(), store.getComponent().getClassName());
    assertEquals("appurl://store-stomp.html", store.getStringExtra("ENTRY_POINT"));
  }

  @Test
  public void theAmpTabShowsFiveAmpsAndBuildsTheReportedAmp() {
    MainActivity activity = Rig.launch().get();
    // Tab 4's selector must list five entries; the engine then setting effect 0 in slot 4 must
    // build the panel holding amp_fender_knob8.
    activity.selectTab(4);
    Rig.idle();
    assertEquals(5, ((ViewGroup) activity.findViewById(R.id.stomp_selector)).getChildCount());
    MainApp.getInstance().getEngine().setSlotEffect(4, 0);
    Rig.idle();
    assertNotNull(activity.findViewById(R.id.amp_fender_knob8));
  }

  @Test
  public void aPresetIsSavedUnderANameAndLoadedBack() throws Exception {
    MainActivity activity = Rig.launch().get();
    // Opens the preset screen; a long click on presets_2 opens a naming dialog whose view is an
    // EditText.
    activity.findViewById(R.id.main_preset).performClick();
    Rig.idle();
    activity.findViewById(R.id.presets_2).performLongClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dialog).getView()).setText("Crunchy");
    Rig.sent();
    // Saving from button index 2 uses file number 3: it must send one SetParameterText with 235
    // and preset3, and write preset3.txt containing e0=20.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Rig.idle();
    assertEquals(Arrays.asList("SetParameterText,235,3,preset3"), Rig.sent());
    File file = new File(new StoragePaths(activity, false).getPresetsPath() + "preset3.txt");
    String text = new String(Files.readAllBytes(file.toPath())).trim();
    assertTrue(text, text.contains("e0=20"));
    // The name must show on the button and also come back from the stored preset names at index 2.
    assertEquals("Crunchy", ((TextView) activity.findViewById(R.id.presets_2).findViewById(R.id.preset_save_name)).getText());
    assertEquals("Crunchy", new android.support.v4.a.a(activity).getPresetName(2));

    activity.findViewById(R.id.presets_2).performClick();
    // A plain click loads the preset, sending the file's trimmed text with 234 and number 3 as the
    // first command.
    assertEquals("SetParameterText,234,3," + text, Rig.sent().get(0).trim());
  }

  @Test
  public void songButtonsToggleTheirParameters() {
    MainActivity activity = Rig.launch().get();
    activity.selectTab(5);
    Rig.idle();
    Rig.sent();
    // The first play click sends parameter 23 as 39.0 and the second, after idle, 37.0; loop, A
    // and B then each send their own parameter as 1.0, B's expected at index 5 with index 4
    // unchecked.
    activity.findViewById(R.id.song_play).performClick();
    Rig.idle();
    activity.findViewById(R.id.song_play).performClick();
    activity.findViewById(R.id.song_loop).performClick();
    activity.findViewById(R.id.song_a).performClick();
    activity.findViewById(R.id.song_b).performClick();
    List<String> sent = Rig.sent();
    assertEquals("SetGlobalParameter,23,39.0", sent.get(0));
    assertEquals("SetGlobalParameter,23,37.0", sent.get(1));
    assertEquals("SetGlobalParameter,29,1.0", sent.get(2));
    assertEquals("SetGlobalParameter,27,1.0", sent.get(3));
    assertEquals("SetGlobalParameter,28,1.0", sent.get(5));
  }

  @Test
  public void theToolTabTurnsTheTunerOnAndShowsTheNotePlayed() throws Exception {
    MainActivity activity = Rig.launch().get();
    ShadowSapaServiceInternal.playInput(196f, 0.5f);
    activity.selectTab(0);
    Rig.idle();
    Rig.sent();
    activity.findViewById(R.id.btn_tuner_on).performClick();
    // The tuner switch must send parameter 6 as 1.0 straight away, without an idle.
    assertEquals("SetGlobalParameter,6,1.0", Rig.sent().get(0));
    TextView note = activity.findViewById(R.id.main_tuner_label);
    // Polls up to 200 times, 60 ms apart with an idle each time, about 12 seconds at most, and
    // stops as soon as the label reads G.
    for (int i = 0; i < 200 && !"G".contentEquals(note.getText()); i++) {
      Thread.sleep(60);
      Rig.idle();
    }
    assertEquals("G", note.getText().toString());
  }

  @Test
  public void settingsSendTheFadersCycleNoFeedbackAndSaveAutoSleep() {
    Rig.launch();
    // Rig.launch() runs first so the application and engine are up before SettingsActivity is
    // built.
    ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    SettingsActivity settings = controller.get();
    Rig.idle();
    Rig.sent();
    ViewGroup levels = settings.findViewById(R.id.level_container);
    // Faders are found by the ids 20 and 50 inside the level container; id 10 is the meter drawn
    // below.
    View input = levels.findViewById(20);
    View output = levels.findViewById(50);
    // Each fader gets a down at x 10, a move to x 60 and an up; the first command must be
    // parameter 4, from the input fader, and the last parameter 5, from the output one.
    for (View fader : new View[] {input, output}) {
      long t = SystemClock.uptimeMillis();
      fader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
      fader.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 5, 0));
      fader.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 5, 0));
    }
    List<String> sent = Rig.sent();
    assertTrue(sent.toString(), sent.get(0).startsWith("SetGlobalParameter,4,"));
    // The fader and the meter show their level image cut by its own height.
    final List<String> crops = new ArrayList<String>();
    // Instead of drawing, this canvas records for each cropped bitmap draw the crop's bottom
    // against the bitmap's height.
    Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        if (src != null) crops.add(src.bottom + " of " + bitmap.getHeight());
      }
    };
    input.draw(canvas);
    levels.findViewById(10).draw(canvas);
    // Both the input fader and the meter must crop a 24-pixel image at 24, its full height.
    assertEquals(Arrays.asList("24 of 24", "24 of 24"), crops);
    assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("SetGlobalParameter,5,"));

    for (int i = 0; i < 3; i++) {
      settings.findViewById(R.id.btn_no_feedback).performClick();
      Rig.idle();
    }
    // Three no-feedback clicks cycle parameter 7 through 1.0, 2.0 and back to 0.0.
    assertEquals(Arrays.asList("SetGlobalParameter,7,1.0", "SetGlobalParameter,7,2.0", "SetGlobalParameter,7,0.0"), Rig.sent());

    assertFalse(UserPreferences.getInstance().isAutoSleep());
    // Auto sleep starts off; one click turns it on, which must clear keep-screen-on on the level
    // container. Pausing must then save it, so a reload reads it as true.
    settings.findViewById(R.id.btn_auto_sleep).performClick();
    assertFalse(levels.getKeepScreenOn());
    controller.pause();
    UserPreferences.getInstance().load(settings);
    assertTrue(UserPreferences.getInstance().isAutoSleep());
  }
}
