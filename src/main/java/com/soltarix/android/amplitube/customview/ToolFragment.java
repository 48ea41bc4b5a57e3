/*
 * Fragment for the tool panel with mute, tuner, metronome, demo and tap controls plus a tuner
 * display. onCreateView wires the buttons, registers with the engine as a parameter listener and
 * asks it to push every global parameter. User changes go out through valueChanged as
 * setGlobalParameter calls, and engine reports come back through onGlobalParameterChanged to set
 * button states. The two touch listeners share tapButton, demoButton, audioEngine, demoStep and
 * demoImages with this class, and onDestroyView unregisters from the engine.
 */
package com.soltarix.android.amplitube.customview;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitube.ParameterListener;
import com.soltarix.android.amplitube.EngineController;
import com.soltarix.android.amplitube.TunerController;
import com.soltarix.android.amplitube.atwidgets.ButtonEventListener;
import com.soltarix.android.amplitube.atwidgets.ParameterControl;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitubese.R;

public final class ToolFragment extends Fragment implements ButtonEventListener,
    ParameterListener {

  private TextView bpmLabel;
  Button tapButton;
  Button demoButton;

  EngineController audioEngine;

  private TwoStateButton tunerButton;

  private TwoStateButton metronomeButton;

  private TwoStateButton demoPlayButton;

  /**
   * Last value reported for global parameter 2, where 39 means playing; it is 0 until the first
   * report arrives.
   */
  private int demoPlayState;

  private TunerController tunerDisplay;

  /**
   * Current demo index, written by DemoButtonListener and by reports for parameter 1; doubled, it
   * is the off image index in demoImages.
   */
  int demoStep = 0;
  int[] demoImages;

  private TwoStateButton muteButton;

  @Override
  public final void valueChanged(ParameterControl control, float value) {
    // Each control is matched against the stored buttons. Mute maps to global parameter 10 and
    // tuner to 6, and the same ids come back in onGlobalParameterChanged.
    if (control.equals(this.muteButton)) {
      this.audioEngine.setGlobalParameter(10, value);
    } else if (control.equals(this.tunerButton)) {
      this.audioEngine.setGlobalParameter(6, value);
    } else if (control.equals(this.metronomeButton)) {
      // The metronome only updates its own button and sends nothing to the engine.
      this.metronomeButton.setValue(value);
    } else if (control.equals(this.demoPlayButton)) {
      // Toggles the demo state between 39 (playing) and 37.
      int state = this.demoPlayState == 39 ? 37 : 39;
      // demoPlayState itself changes only when parameter 2 is reported back through
      // onGlobalParameterChanged, so two quick taps before a report both send the same state.
      this.audioEngine.setGlobalParameter(2, (float) state);
    }
  }

  /**
   * @see com.soltarix.android.amplitube.ParameterListener#onGlobalParameterChanged(int, float)
   */
  @Override
  public final void onGlobalParameterChanged(int id, float value) {
    // Ids 1, 2, 6 and 10 match those sent from valueChanged and DemoButtonListener; other ids are
    // ignored.
    switch (id) {
      case 2:
        // The float is truncated to an int before comparing with 39.
        demoPlayState = (int) value;
        // Only 39 shows the play button as on; 37 or any other value shows it off.
        demoPlayButton.setValue(demoPlayState == 39 ? 1.0f : 0.0f);
        break;
      case 1:
        demoStep = (int) value;
        // Shows the off image for the reported demo, for example value 3 gives index 6, and value
        // 8 gives index 16, the auto demo image.
        demoButton.setBackgroundResource(demoImages[demoStep << 1]);
        break;
      case 6:
        tunerButton.setValue(value);
        break;
      case 10:
        muteButton.setValue(value);
        break;
    }
  }

  /**
   * @see com.soltarix.android.amplitube.ParameterListener#onGlobalParameterDisplayChanged(int, String)
   */
  @Override
  public final void onGlobalParameterDisplayChanged(int id, String name) {

  }

  /**
   * @see com.soltarix.android.amplitube.ParameterListener#onSlotEffectChanged(int, int)
   */
  @Override
  public final void onSlotEffectChanged(int slotNumber, int id) {

  }

  /**
   * @see com.soltarix.android.amplitube.ParameterListener#onSlotParameterChanged(int, int, float)
   */
  @Override
  public final void onSlotParameterChanged(int slot, int parameterID,
      float value) {

  }

  /**
   * @see com.soltarix.android.amplitube.ParameterListener#onSlotParameterDisplayChanged(int, int, String)
   */
  @Override
  public final void onSlotParameterDisplayChanged(int slot, int parameterID,
      String name) {

  }

  @Override
  @SuppressLint("SdCardPath")
  public final View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {

    // Off/on image pairs for the eight demos and the auto demo.
    demoImages =
        new int[] { R.drawable.tool_demo_1_off, R.drawable.tool_demo_1_on, R.drawable.tool_demo_2_off,
            R.drawable.tool_demo_2_on, R.drawable.tool_demo_3_off, R.drawable.tool_demo_3_on,
            R.drawable.tool_demo_4_off, R.drawable.tool_demo_4_on, R.drawable.tool_demo_5_off,
            R.drawable.tool_demo_5_on, R.drawable.tool_demo_6_off, R.drawable.tool_demo_6_on,
            R.drawable.tool_demo_7_off, R.drawable.tool_demo_7_on, R.drawable.tool_demo_8_off,
            R.drawable.tool_demo_8_on, R.drawable.tool_auto_demo_off, R.drawable.tool_auto_demo_on };

    View view = inflater.inflate(
            R.layout.tool,
            container, false);
    this.audioEngine = MainApp.getInstance().getEngine();
    this.bpmLabel = ((TextView) view.findViewById(R.id.txt_bpm));
    this.muteButton = ((TwoStateButton) view.findViewById(R.id.btn_tuner_mute));
    this.muteButton.setImages(R.drawable.tool_mute_off, R.drawable.tool_mute_on);
    this.muteButton.setDelegate(this);
    this.tunerButton = ((TwoStateButton) view.findViewById(R.id.btn_tuner_on));
    this.tunerButton.setImages(R.drawable.tool_on_off, R.drawable.tool_on_on);
    this.tunerButton.setDelegate(this);
    this.metronomeButton = ((TwoStateButton) view.findViewById(R.id.btn_metronome_on));
    this.metronomeButton.setImages(R.drawable.tool_on_off, R.drawable.tool_on_on);
    this.metronomeButton.setDelegate(this);
    this.demoPlayButton = ((TwoStateButton) view.findViewById(R.id.btn_demo_play));
    this.demoPlayButton.setImages(R.drawable.tool_demo_play_off, R.drawable.tool_demo_play_on);
    // Uses whatever state earlier reports left, which is 0 on first creation; the
    // updateAllGlobalParameters call below then sets the reported state.
    this.demoPlayButton.setValue(this.demoPlayState);
    this.demoPlayButton.setDelegate(this);
    this.tapButton = ((Button) view.findViewById(R.id.btn_tap));
    this.tapButton.setOnTouchListener(new TapButtonListener(this));
    this.demoButton = ((Button) view.findViewById(R.id.btn_demo));
    this.demoButton.setOnTouchListener(new DemoButtonListener(this));
    // The tuner display is driven through five views from the inflated layout.
    this.tunerDisplay = new TunerController(
            (ImageView) view.findViewById(R.id.main_tuner_indicator),
            (TextView) view.findViewById(R.id.main_tuner_label),
            (ImageView) view.findViewById(R.id.main_tuner_left),
            (ImageView) view.findViewById(R.id.main_tuner_right),
            (ImageView) view.findViewById(R.id.main_tuner));
    this.tunerDisplay.setImageRes(R.drawable.tool_tuner_film_01);
    this.tunerDisplay.useSmallScale(21);
    this.tunerDisplay.disable(false);

    // Fixed label text: the resource string, a space and "120.0" from String.valueOf(120.0F); the
    // value is not read from the engine.
    String bpm =
        String.valueOf(getActivity().getResources().getString(
                R.string.tool_bpm))
            + " " + String.valueOf(120.0F);
    this.bpmLabel.setText(bpm);
    // Registering before asking for all globals ensures the resulting reports reach this fragment
    // and set every button to the engine's state.
    this.audioEngine.addParameterListener(this);
    this.audioEngine.updateAllGlobalParameters();
    return view;
  }

  @Override
  public final void onDestroyView() {
    // onCreateView registers again, so a replaced or recreated view gets no more reports.
    this.audioEngine.removeParameterListener(this);
    super.onDestroyView();
  }

  /**
   * @see android.app.Fragment#onPause()
   */
  @Override
  public final void onPause() {
    super.onPause();
  }
}
