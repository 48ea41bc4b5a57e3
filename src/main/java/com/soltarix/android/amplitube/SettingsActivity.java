/*
 * Shows and edits the audio engine's global settings: toggle buttons and two faders write global
 * parameters through the engine, and onGlobalParameterChanged updates labels, faders and buttons
 * from incoming values. Listener and tick registration happens in onResume and is undone in
 * onPause, so onTick feeds the level meters only between those calls. Auto sleep lives in
 * UserPreferences instead of the engine; it is mirrored into the keep-screen-on flag and saved on
 * pause. The faders and meters are built in code in onCreate and sized from the shorter screen
 * side.
 */
package com.soltarix.android.amplitube;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltarix.android.amplitube.atwidgets.ButtonEventListener;
import com.soltarix.android.amplitube.atwidgets.Fader;
import com.soltarix.android.amplitube.atwidgets.FaderListener;
import com.soltarix.android.amplitube.atwidgets.LevelMeter;
import com.soltarix.android.amplitube.atwidgets.ParameterControl;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitube.preferences.UserPreferences;
import com.soltarix.android.amplitubese.R;
import com.soltarix.android.buildconfiguration.StoreSettings;
import com.soltarix.android.enginelink.EngineLink;

public class SettingsActivity extends Activity
  implements ButtonEventListener, FaderListener, TickListener, ParameterListener
{
  private RelativeLayout levelContainer;
  private TextView versionText;
  private TextView storeConnectedText;
  private Button noFeedbackButton;
  private TwoStateButton retainSettingsButton;
  private TwoStateButton micMonitoringButton;
  private TwoStateButton autoSleepButton;
  private TextView inputLevelText;
  private TextView outputLevelText;
  private Fader inputLevelSlider;
  private Fader outputLevelSlider;
  /**
   * Shorter of the display's width and height in pixels, captured once in onCreate.
   */
  private int minScreenSide;
  private LevelMeter inputLed;
  private LevelMeter outputLed;
  private EngineController audioEngine;
  private TextView inputText;
  /**
   * Last value of global parameter 7 cast to int, also used as the index into stateDrawables.
   */
  int stateIndex;

  // background of the no-feedback button, indexed by the value of global parameter 7
  private int[] stateDrawables = {
    R.drawable.settings_setup_on_off, 
    R.drawable.settings_setup_on_on, 
    R.drawable.settings_setup_auto_on };

  /**
   * If the package lookup fails, the version name stays empty and the label still shows the two
   * fixed build fields.
   */
  private String buildVersionString() {
    String versionName = "";
    PackageManager pm = getPackageManager();
    try {
      versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return String.format("Ver %s (%s %s)", new Object[] { versionName, "14L15", "1945" });
  }

  /**
   * Reads the preference every time instead of caching it, so the button matches whatever
   * valueChanged just stored.
   */
  private void refreshAutoSleepButton() {
    boolean isAutoSleep = UserPreferences.getInstance().isAutoSleep();

    this.autoSleepButton.setValue(isAutoSleep ? 1.0F : 0.0F);
  }

  /**
   * Called on each engine tick while registered. Index 0 of the array from getParameterValues(2)
   * drives the input meter unclamped, and index 1 drives the output meter clamped to 0..1, so 1.3
   * shows as 1.0. A null array skips the update.
   */
  public final void onTick()
  {
    EngineController engine = this.audioEngine;

    float[] levels = EngineController.getParameterValues(2);
    if (levels != null) {
      float inputLevel = levels[0];
      float outputLevel = levels[1];

      this.inputLed.setLedLevelInValue(inputLevel);
      this.outputLed.setLedLevelInValue(Math.max(0.0F, Math.min(1.0F, outputLevel)));
    }
  }

  public final void onGlobalParameterChanged(int parameter, float value) {
    // Mic monitoring can be toggled only while parameter 13 is exactly 0; any other value disables
    // the button and dims it to half alpha.
    if (parameter == 13) {
      this.micMonitoringButton.setEnabled(value == 0.0);
      this.micMonitoringButton.setAlpha(value == 0.0 ? 1.0F : 0.5F);
    } else if (parameter == 4) {
      // Maps 0..1 to -50..50, truncated toward zero; for example 0.75 shows 25.
      this.inputLevelText.setText("\n\n" + (int)(100.0F * value - 50.0F));
      this.inputLevelSlider.setLevelValue(value);
    } else if (parameter == 5) {
      // Maps 0..1 to -15..15 with truncation toward zero: 0.75 gives 7.5 and shows 7, while 0.25
      // gives -7.5 and shows -7.
      this.outputLevelText.setText("\n\n" + (int)(30.0F * value - 15.0F));
      this.outputLevelSlider.setLevelValue(value);
    } else if (parameter == 9) {
      this.retainSettingsButton.setValue(value);
    } else if (parameter == 12) {
      this.micMonitoringButton.setValue(value);
    } else if (parameter == 7) {
      // A value of 1.0 gives index 1 and selects the second background.
      this.stateIndex = ((int)value);

      int drawable = this.stateDrawables[this.stateIndex];
      this.noFeedbackButton.setBackgroundResource(drawable);
    }
  }

  /**
   * The slot callbacks from ParameterListener have no use on this screen and are left empty.
   */
  public final void onSlotEffectChanged(int slot, int effect)
  {
  }

  public final void onSlotParameterChanged(int slot, int parameter, float value)
  {
  }

  public final void onSlotParameterDisplayChanged(int slot, int parameter, String text)
  {
  }

  public final void onGlobalParameterDisplayChanged(int parameter, String text) {
    // Only display text for parameter 31 is shown, in the input label.
    if (parameter == 31)
      this.inputText.setText(text);
  }

  /**
   * Controls are matched by equals against the stored widget fields. The auto-sleep branch ignores
   * value and flips the stored preference, then keeps the screen on exactly when auto sleep has
   * just been turned off.
   */
  public final void valueChanged(ParameterControl control, float value)
  {
    if (control.equals(this.retainSettingsButton)) {
      MainApp.getInstance().getEngine().setGlobalParameter(9, value);
    } else if (control.equals(this.micMonitoringButton)) {
      MainApp.getInstance().getEngine().setGlobalParameter(12, value);
    } else if (control.equals(this.autoSleepButton)) {
      boolean isAutoSleep = UserPreferences.getInstance().isAutoSleep();
      UserPreferences.getInstance().setAutoSleep(!isAutoSleep);
      this.levelContainer.setKeepScreenOn(isAutoSleep);
    }

    // Runs after every branch, resyncing the auto-sleep button from the preference.
    refreshAutoSleepButton();
  }

  public final void onValueChanged(Fader fader, float value) {
    // Input and output faders write parameters 4 and 5, the same ones that update their labels.
    if (fader.equals(this.inputLevelSlider))
      this.audioEngine.setGlobalParameter(4, value);
    else if (fader.equals(this.outputLevelSlider))
      this.audioEngine.setGlobalParameter(5, value);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings);
    // The engine link gets a resume notice here and again in onResume; onPause sends the matching
    // pause notice.
    EngineLink.getInstance().onMainActivityResume(null);
    this.audioEngine = MainApp.getInstance().getEngine();

    // getActionBar can return null, hence the check; the home-as-up press is handled in
    // onMenuItemSelected.
    if (getActionBar() != null) {
      getActionBar().setDisplayHomeAsUpEnabled(true);
      getActionBar().setDisplayShowHomeEnabled(true);
      getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_actionbar));
      getActionBar().setTitle("Settings");
    }

    this.levelContainer = ((RelativeLayout)findViewById(R.id.level_container));
    // The screen stays on only while auto sleep is off.
    this.levelContainer.setKeepScreenOn(!UserPreferences.getInstance().isAutoSleep());

    this.inputText = ((TextView)findViewById(R.id.txt_input));
    this.inputLevelText = ((TextView)findViewById(R.id.txt_slider_level_in));
    this.outputLevelText = ((TextView)findViewById(R.id.txt_slider_level_out));

    this.noFeedbackButton = ((Button)findViewById(R.id.btn_no_feedback));
    this.noFeedbackButton.setOnClickListener(new CycleModeClickListener(this));

    this.retainSettingsButton = ((TwoStateButton)findViewById(R.id.btn_retain_settings));
    this.retainSettingsButton.setImages(R.drawable.settings_setup_on_off, R.drawable.settings_setup_on_on);
    this.retainSettingsButton.setDelegate(this);

    this.micMonitoringButton = ((TwoStateButton)findViewById(R.id.btn_mic_monitoring));
    this.micMonitoringButton.setImages(R.drawable.settings_setup_on_off, R.drawable.settings_setup_on_on);
    this.micMonitoringButton.setDelegate(this);

    this.autoSleepButton = ((TwoStateButton)findViewById(R.id.btn_auto_sleep));
    this.autoSleepButton.setImages(R.drawable.settings_setup_on_off, R.drawable.settings_setup_on_on);
    this.autoSleepButton.setDelegate(this);

    this.versionText = ((TextView)findViewById(R.id.txt_version));
    this.versionText.setText(buildVersionString());

    String string = StoreSettings.getInstance(this).getStoreConnectedLabel();
    this.storeConnectedText = ((TextView)findViewById(R.id.txt_store_connected));
    // A null store label hides the text view entirely instead of leaving it empty.
    if (string != null) {
      this.storeConnectedText.setText(string);
      this.storeConnectedText.setVisibility(View.VISIBLE);
    } else {
      this.storeConnectedText.setVisibility(View.GONE);
    }

    Display display = ((WindowManager)getSystemService(WINDOW_SERVICE))
      .getDefaultDisplay();
    // Width and height swap with orientation, so taking the minimum gives the same size in
    // portrait and landscape.
    this.minScreenSide = Math.min(display.getWidth(), display.getHeight());

    // sliders and meters start after the level labels and fill the shorter screen side
    int leftMargin = 3 * this.inputLevelText.getLayoutParams().width;
    // With a shorter side of 720 and labels 60 wide, leftMargin is 180 and sliderWidth is 720 -
    // 180 - 30 = 510, which gives faders 63 tall and meters 25 tall.
    int sliderWidth = (int)(this.minScreenSide - leftMargin - 0.5F * this.inputLevelText.getLayoutParams().width);
    this.inputLevelSlider = new Fader(this);
    this.inputLevelSlider.setListener(this);

    RelativeLayout.LayoutParams slpin = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth / 8);
    slpin.setMargins(leftMargin, 0, 0, 0);
    // Rule 8 is RelativeLayout.ALIGN_BOTTOM, which lines the fader's bottom up with its label's
    // bottom.
    slpin.addRule(8, this.inputLevelText.getId());
    this.inputLevelSlider.setLayoutParams(slpin);
    // The id must be set before the meter's ABOVE rule reads it below.
    this.inputLevelSlider.setId(20);

    this.levelContainer.addView(this.inputLevelSlider);

    this.inputLed = new LevelMeter(this);
    RelativeLayout.LayoutParams ledParams = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth / 20);
    ledParams.setMargins(leftMargin, 0, 0, 0);
    // Rule 2 is RelativeLayout.ABOVE, which places the meter directly over the input fader.
    ledParams.addRule(2, this.inputLevelSlider.getId());

    this.inputLed.setLayoutParams(ledParams);
    this.inputLed.setId(10);

    this.levelContainer.addView(this.inputLed);

    this.outputLevelSlider = new Fader(this);
    this.outputLevelSlider.setListener(this);

    RelativeLayout.LayoutParams slpout = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth / 8);
    slpout.setMargins(leftMargin, 0, 0, 0);
    slpout.addRule(8, this.outputLevelText.getId());
    // Set before the output meter's rule reads it, as with the input fader.
    this.outputLevelSlider.setId(50);

    this.outputLevelSlider.setLayoutParams(slpout);
    this.levelContainer.addView(this.outputLevelSlider);

    this.outputLed = new LevelMeter(this);
    ledParams = new RelativeLayout.LayoutParams(sliderWidth, sliderWidth / 20);
    ledParams.setMargins(leftMargin, 0, 0, 0);
    ledParams.addRule(2, this.outputLevelSlider.getId());
    this.outputLed.setLayoutParams(ledParams);
    this.outputLed.setId(40);

    this.levelContainer.addView(this.outputLed);

    refreshAutoSleepButton();
  }

  /**
   * The action bar's home item acts as back; every other item goes to the default handling.
   */
  public boolean onMenuItemSelected(int featureId, MenuItem item)
  {
    switch (item.getItemId()) {
    case android.R.id.home:
      onBackPressed();
      return true;
    }

    return super.onMenuItemSelected(featureId, item);
  }

  /**
   * Undoes onResume's registrations, then saves UserPreferences so that auto-sleep changes made on
   * this screen are persisted.
   */
  protected void onPause()
  {
    this.audioEngine.removeParameterListener(this);
    this.audioEngine.removeTickListener(this);

    UserPreferences.getInstance().save(getBaseContext());

    EngineLink.getInstance().onMainActivityPause(null);
    super.onPause();
  }

  public void onResume() {
    EngineLink.getInstance().onMainActivityResume(null);
    this.audioEngine.addParameterListener(this);
    this.audioEngine.addTickListener(this);

    // Called after the listeners are added, so values it reports can reach this activity's
    // callbacks.
    this.audioEngine.updateAllGlobalParameters();

    super.onResume();
  }
}
