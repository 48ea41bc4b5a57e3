/*
 * Marshall amp panel: inflates amp_marshall, adds the shared cabinet and mic controls, then seven
 * knobs on parameters 19 to 25; pedal type 2.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class MarshallPanel extends AmpPanel {
   public MarshallPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.amp_marshall;
   }

   @Override
   protected final void setupWidgets() {
      // The shared controls take parameters 4 and 5, outside this panel's knob range.
      this.setupControls();
      // Knob n drives parameter 18 + n, so knob7 maps to 25, picking up right after the Vox
      // panel's 14 to 18.
      this.addKnob(R.id.amp_marshall_knob1, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 19);
      this.addKnob(R.id.amp_marshall_knob2, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 20);
      this.addKnob(R.id.amp_marshall_knob3, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 21);
      this.addKnob(R.id.amp_marshall_knob4, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 22);
      this.addKnob(R.id.amp_marshall_knob5, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 23);
      this.addKnob(R.id.amp_marshall_knob6, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 24);
      this.addKnob(R.id.amp_marshall_knob7, R.drawable.iphone4_amps_marshalldials_marshalldial0000, 25);
   }

   @Override
   public final int getPedalType() {
      return 2;
   }
}
