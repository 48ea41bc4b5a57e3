/*
 * Inflates every layout in R.layout and walks each view tree. Each view whose app resource id name
 * matches a pattern in CASTS must be an instance of the class mapped to it. check recurses through
 * ViewGroups and returns how many matches it verified, and the test requires the total to exceed
 * 180. A second test checks that the fuzz knob frame drawables have consecutive ids.
 */
package com.soltarix.android.amplitubese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.soltarix.android.amplitube.atwidgets.Cab;
import com.soltarix.android.amplitube.atwidgets.Knob;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.LevelScrollBar;
import com.soltarix.android.amplitube.atwidgets.Mic;
import com.soltarix.android.amplitube.atwidgets.Pedal;
import com.soltarix.android.amplitube.atwidgets.PresetButton;
import com.soltarix.android.amplitube.atwidgets.Slider;
import com.soltarix.android.amplitube.atwidgets.Switch;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /** The class each kind of id is cast to, by the id's name. */
  static final Map<String, Class<?>> CASTS = new LinkedHashMap<String, Class<?>>();

  static {
    // Patterns are regular expressions that String.matches applies to the whole name; a name
    // matching several entries is checked against each.
    CASTS.put(".*_knob\\d", Knob.class);
    CASTS.put(".*_led", Led.class);
    // Both spellings are listed, since ids such as delay_footswtich use the second.
    CASTS.put(".*_(footswitch|footswtich)|octave_switch", Switch.class);
    CASTS.put("presets_\\d+", PresetButton.class);
    CASTS.put("song_slider_.*", Slider.class);
    CASTS.put("stomp_level_bar", LevelScrollBar.class);
    CASTS.put("amp_cab_icon", Cab.class);
    CASTS.put("amp_mic", Mic.class);
    CASTS.put("wah_pedal1", Pedal.class);
    CASTS.put("stomp_bypass|song_(play|loop|a|b|novoice)|btn_(tuner_mute|tuner_on|metronome_on|demo_play|retain_settings|mic_monitoring|auto_sleep)", TwoStateButton.class);
    CASTS.put("btn_(tap|demo|no_feedback)", android.widget.Button.class);
    CASTS.put("main_preset", android.widget.ToggleButton.class);
    CASTS.put("main_tuner(_indicator|_left|_right)?|btn_globalmenu|imageView3|preset_background", android.widget.ImageView.class);
    CASTS.put("txt_.*|main_tuner_label|song_lenght|song_.*_label|song_position_song_duration|preset_(save_)?name", android.widget.TextView.class);
    CASTS.put("container|slot_container|stomp_container", FrameLayout.class);
    CASTS.put("splashscreen|level_container", android.widget.RelativeLayout.class);
    CASTS.put("scroll_bar_items|stomp_selector|amp_cab_selector", android.widget.LinearLayout.class);
    CASTS.put("song_listview", android.widget.ListView.class);
  }

  static int check(View view, Resources resources) {
    int checked = 0;
    // Only positive ids whose top byte is 0x7f, the app's own resource package, have entry names
    // here; views without one are skipped, but their children are still walked.
    if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
      String name = resources.getResourceEntryName(view.getId());
      for (Map.Entry<String, Class<?>> cast : CASTS.entrySet()) {
        if (name.matches(cast.getKey())) {
          assertTrue(name + " is a " + view.getClass(), cast.getValue().isInstance(view));
          checked++;
        }
      }
    }
    if (view instanceof ViewGroup) {
      // Child counts are added, so the result is the number of matches in the whole subtree.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checked += check(((ViewGroup) view).getChildAt(i), resources);
    }
    return checked;
  }

  @Test
  public void everyLayoutInflatesWithItsViewsOfTheClassesTheCodeCastsTo() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    int checked = 0;
    for (Field field : R.layout.class.getFields()) {
      FrameLayout parent = new FrameLayout(activity);
      // preset_button is a <merge>: it inflates into its PresetButton.
      boolean merge = field.getName().equals("preset_button");
      // Attach is true only for the merge layout, which cannot inflate without a parent to attach
      // to; the root returned is then the FrameLayout itself.
      View root = activity.getLayoutInflater().inflate(field.getInt(null), parent, merge);
      checked += check(root, activity.getResources());
    }
    // The lower bound catches a walk that silently matched almost nothing.
    assertTrue("ids checked: " + checked, checked > 180);
  }

  @Test
  public void knobFramesHaveConsecutiveIds() {
    Resources resources = Robolectric.buildActivity(Activity.class).get().getResources();
    // Frames 0 to 64, 65 names; each id found by name must equal the first frame's id plus its
    // number, which offsets such as frame 0000 + 6 rely on.
    for (int frame = 0; frame <= 64; frame++) {
      String name = String.format("stomp_fuzz_knob_%04d", frame);
      assertEquals(name, R.drawable.stomp_fuzz_knob_0000 + frame,
          resources.getIdentifier(name, "drawable", "com.soltarix.android.amplitubese"));
    }
  }
}
