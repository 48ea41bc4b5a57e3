/*
 * Ampeg amp panel: inflates amp_ampeg, adds the shared cabinet and mic controls, then six knobs on
 * parameters 33 to 38; pedal type 4.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class AmpegPanel extends AmpPanel {
   public AmpegPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.amp_ampeg;
   }

   @Override
   protected final void setupWidgets() {
      this.setupControls();
      // Knob n drives parameter 32 + n, so knob3 is 35; all six share one drawable.
      this.addKnob(R.id.amp_ampeg_knob1, R.drawable.amp_ampegs_knob_0000, 33);
      this.addKnob(R.id.amp_ampeg_knob2, R.drawable.amp_ampegs_knob_0000, 34);
      this.addKnob(R.id.amp_ampeg_knob3, R.drawable.amp_ampegs_knob_0000, 35);
      this.addKnob(R.id.amp_ampeg_knob4, R.drawable.amp_ampegs_knob_0000, 36);
      this.addKnob(R.id.amp_ampeg_knob5, R.drawable.amp_ampegs_knob_0000, 37);
      this.addKnob(R.id.amp_ampeg_knob6, R.drawable.amp_ampegs_knob_0000, 38);
   }

   @Override
   public final int getPedalType() {
      return 4;
   }
}
