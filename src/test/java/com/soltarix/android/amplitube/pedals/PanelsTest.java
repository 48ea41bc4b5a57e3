/*
 * Tests stomp and amp panels by having the engine set an effect in a slot, opening the tab that
 * shows it, and driving the panel's widgets with touches and clicks. touch dispatches one
 * MotionEvent at x 10, and frame reads the drawable resource an ImageView was built from.
 * withEffect runs launch, effect, tab and idle, then drops the commands sent so far. Assertions
 * compare SetSlotParameter strings of slot, parameter and value, and knob frames as offsets from
 * the first frame's resource id.
 */
package com.soltarix.android.amplitube.pedals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.samsung.android.sdk.professionalaudio.ShadowSapaServiceInternal;
import com.soltarix.android.Rig;
import com.soltarix.android.amplitube.MainActivity;
import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitubese.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The panels as the stomp and amp slots build them from the engine's reports. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.samsung.android.sdk.professionalaudio", shadows = ShadowSapaServiceInternal.class)
public class PanelsTest {
  static void touch(View view, int action, float y, long time) {
    // Down time and event time are both the given time, so a gesture's timing comes only from the
    // time argument.
    MotionEvent event = MotionEvent.obtain(time, time, action, 10, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  static int frame(View view) {
    // Works only on an ImageView whose drawable was created from a resource id, which the shadow
    // reports.
    return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
  }

  /**
   * The effect is set before the tab is selected, and the final Rig.sent() drops what this setup
   * sent, so each test reads only its own commands.
   */
  static MainActivity withEffect(int slot, int effect, int tab) {
    MainActivity activity = Rig.launch().get();
    MainApp.getInstance().getEngine().setSlotEffect(slot, effect);
    activity.selectTab(tab);
    Rig.idle();
    Rig.sent();
    return activity;
  }

  @Test
  public void knobDragSendsItsParameterTheReportTurnsItAndBindsTheLevelBar() {
    MainActivity activity = withEffect(0, 22, 1);
    View knob = activity.findViewById(R.id.delay_knob1);
    long t = SystemClock.uptimeMillis();
    // A drag from y 100 up to y 50 must send slot 0's parameter 181 as 0.1; after idle the knob
    // must show frame 6 and the level text 10%.
    touch(knob, MotionEvent.ACTION_DOWN, 100, t);
    touch(knob, MotionEvent.ACTION_MOVE, 50, t + 10);
    touch(knob, MotionEvent.ACTION_UP, 50, t + 20);
    assertEquals("SetSlotParameter,0,181,0.1", Rig.sent().get(0));
    Rig.idle();
    assertEquals(R.drawable.iphone4_stomps_delaydials_creamchickendial0000 + 6, frame(knob));
    assertEquals("10%", ((TextView) activity.findViewById(R.id.txt_level_value)).getText().toString());
    // The level bar, now bound to that parameter, takes a drag along its length from where it ends.
    View bar = activity.findViewById(R.id.stomp_level_bar);
    // The bar may lie either way, so its length is its larger side; the drag goes from that end to
    // a quarter of it, three quarters of the length, and must send 0.75.
    int length = Math.max(bar.getWidth(), bar.getHeight());
    touch(bar, MotionEvent.ACTION_DOWN, length, t + 30);
    touch(bar, MotionEvent.ACTION_MOVE, length / 4f, t + 40);
    assertEquals("SetSlotParameter,0,181,0.75", Rig.sent().get(0));
  }

  @Test
  public void knobDoubleTapAsksForTheDefault() {
    MainActivity activity = withEffect(0, 22, 1);
    View knob = activity.findViewById(R.id.delay_knob2);
    long t = SystemClock.uptimeMillis();
    // Two taps at the same spot, 100 ms apart, must send parameter 182 as -10000.0, the value this
    // test expects for a request for the default.
    touch(knob, MotionEvent.ACTION_DOWN, 100, t);
    touch(knob, MotionEvent.ACTION_UP, 100, t + 30);
    touch(knob, MotionEvent.ACTION_DOWN, 100, t + 100);
    touch(knob, MotionEvent.ACTION_UP, 100, t + 130);
    assertTrue(Rig.sent().contains("SetSlotParameter,0,182,-10000.0"));
  }

  @Test
  public void footswitchAndBypassToggleParameterOne() {
    MainActivity activity = withEffect(0, 22, 1);
    // The footswitch sends parameter 1 as 1.0; after idle, the bypass button must send it back as
    // 0.0.
    activity.findViewById(R.id.delay_footswtich).performClick();
    Rig.idle();
    activity.findViewById(R.id.stomp_bypass).performClick();
    List<String> sent = Rig.sent();
    assertEquals("SetSlotParameter,0,1,1.0", sent.get(0));
    assertEquals("SetSlotParameter,0,1,0.0", sent.get(1));
  }

  @Test
  public void cabCyclesOnlyThroughPurchasableCabsAndMicToggles() {
    // Slot 4 with effect 2 on tab 4: one cab click must send parameter 4 as 157, and two mic
    // clicks send parameter 5 as 176 then 177.
    MainActivity activity = withEffect(4, 2, 4);
    activity.findViewById(R.id.amp_cab_icon).performClick();
    activity.findViewById(R.id.amp_mic).performClick();
    Rig.idle();
    activity.findViewById(R.id.amp_mic).performClick();
    List<String> sent = Rig.sent();
    assertEquals("SetSlotParameter,4,4,157.0", sent.get(0));
    assertEquals("SetSlotParameter,4,5,176.0", sent.get(1));
    assertEquals("SetSlotParameter,4,5,177.0", sent.get(2));
    // The cab selector must list only one cab, the one with parameter 157.
    ViewGroup cabs = activity.findViewById(R.id.amp_cab_selector);
    assertEquals(1, cabs.getChildCount());
    assertEquals(157, ((TwoStateButton) cabs.getChildAt(0)).getParameter());
  }

  @Test
  public void wahPedalSendsItsPositionAndTheModeButtonCyclesThreeModes() {
    MainActivity activity = withEffect(1, 26, 2);
    View pedal = activity.findViewById(R.id.wah_pedal1);
    long t = SystemClock.uptimeMillis();
    touch(pedal, MotionEvent.ACTION_DOWN, 200, t);
    // Six moves of 10 each take the pedal from y 200 to 140; the first command must be parameter
    // 193 with a value starting 0.12.
    for (int i = 1; i <= 6; i++) touch(pedal, MotionEvent.ACTION_MOVE, 200 - 10 * i, t + i);
    String position = Rig.sent().get(0);
    assertTrue(position, position.startsWith("SetSlotParameter,1,193,0.12"));
    View mode = activity.findViewById(R.id.imageView3);
    // Each of three mode clicks sends parameter 1 then 196, giving the pairs 0 and 1, 1 and 0,
    // then 0 and 0.
    for (int i = 0; i < 3; i++) {
      mode.performClick();
      Rig.idle();
    }
    assertEquals(java.util.Arrays.asList("SetSlotParameter,1,1,0.0", "SetSlotParameter,1,196,1.0",
        "SetSlotParameter,1,1,1.0", "SetSlotParameter,1,196,0.0", "SetSlotParameter,1,1,0.0",
        "SetSlotParameter,1,196,0.0"), Rig.sent());
  }
}
