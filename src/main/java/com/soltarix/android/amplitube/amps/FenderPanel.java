/*
 * Fender amp panel: inflates amp_fender, adds the shared cabinet and mic controls, then eight
 * knobs on parameters 6 to 13; pedal type 0.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class FenderPanel extends AmpPanel {
   public FenderPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.amp_fender;
   }

   @Override
   protected final void setupWidgets() {
      // Runs before the knobs; its parameters 4 and 5 sit just below the first knob's 6, so none
      // overlap.
      this.setupControls();
      // Knob n drives parameter 5 + n, so knob8 maps to 13; all eight share the same dial
      // drawable.
      this.addKnob(R.id.amp_fender_knob1, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 6);
      this.addKnob(R.id.amp_fender_knob2, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 7);
      this.addKnob(R.id.amp_fender_knob3, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 8);
      this.addKnob(R.id.amp_fender_knob4, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 9);
      this.addKnob(R.id.amp_fender_knob5, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 10);
      this.addKnob(R.id.amp_fender_knob6, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 11);
      this.addKnob(R.id.amp_fender_knob7, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 12);
      this.addKnob(R.id.amp_fender_knob8, R.drawable.iphone4_amps_fenderdials_fenderdial0000, 13);
   }

   @Override
   public final int getPedalType() {
      return 0;
   }
}
