/*
 * Amp panel of pedal type 17 with no knobs: getLayoutId returns 0, and setupWidgets adds only the
 * shared cabinet selector, mic and cabinet icon widgets.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;

public final class PlainAmp17Panel extends AmpPanel {
   public PlainAmp17Panel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   @Override
   protected final int getLayoutId() {
      return 0;
   }

   @Override
   protected final void setupWidgets() {
      this.setupControls();
   }

   @Override
   public final int getPedalType() {
      return 17;
   }
}
