/*
 * Mesa amp panel: inflates amp_mesa, adds the shared cabinet and mic controls, then seven knobs on
 * parameters 26 to 32; pedal type 3.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class MesaPanel extends AmpPanel {
   public MesaPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.amp_mesa;
   }

   @Override
   protected final void setupWidgets() {
      this.setupControls();
      // Knob n drives parameter 25 + n, so knob1 is 26 and knob7 is 32. The range follows
      // Marshall's 25 and ends before Ampeg's 33.
      this.addKnob(R.id.amp_mesa_knob1, R.drawable.amp_mesas_knob_0000, 26);
      this.addKnob(R.id.amp_mesa_knob2, R.drawable.amp_mesas_knob_0000, 27);
      this.addKnob(R.id.amp_mesa_knob3, R.drawable.amp_mesas_knob_0000, 28);
      this.addKnob(R.id.amp_mesa_knob4, R.drawable.amp_mesas_knob_0000, 29);
      this.addKnob(R.id.amp_mesa_knob5, R.drawable.amp_mesas_knob_0000, 30);
      this.addKnob(R.id.amp_mesa_knob6, R.drawable.amp_mesas_knob_0000, 31);
      this.addKnob(R.id.amp_mesa_knob7, R.drawable.amp_mesas_knob_0000, 32);
   }

   @Override
   public final int getPedalType() {
      return 3;
   }
}
