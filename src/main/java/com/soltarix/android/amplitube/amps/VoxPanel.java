/*
 * Vox amp panel: inflates amp_vox, adds the shared cabinet and mic controls, then five knobs on
 * parameters 14 to 18; pedal type 1.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

import com.soltarix.android.amplitubese.R;

public final class VoxPanel extends AmpPanel {
   public VoxPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.amp_vox;
   }

   @Override
   protected final void setupWidgets() {
      this.setupControls();
      // Knob n drives parameter 13 + n, so knob5 is 18; the range sits between Fender's 13 and
      // Marshall's 19.
      this.addKnob(R.id.amp_vox_knob1, R.drawable.amp_voxs_knob_0000, 14);
      this.addKnob(R.id.amp_vox_knob2, R.drawable.amp_voxs_knob_0000, 15);
      this.addKnob(R.id.amp_vox_knob3, R.drawable.amp_voxs_knob_0000, 16);
      this.addKnob(R.id.amp_vox_knob4, R.drawable.amp_voxs_knob_0000, 17);
      this.addKnob(R.id.amp_vox_knob5, R.drawable.amp_voxs_knob_0000, 18);
   }

   @Override
   public final int getPedalType() {
      return 1;
   }
}
