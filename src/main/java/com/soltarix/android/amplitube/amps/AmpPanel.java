/*
 * Base class for amplifier panels built on PedalBase. Its one shared setup step wires the cabinet
 * selector, microphone and cabinet icon views to engine parameters, with this panel as their
 * delegate. Subclasses call setupControls from their setupWidgets before adding their own knobs.
 * The views are looked up in rootView, so the layout must already be inflated.
 */
package com.soltarix.android.amplitube.amps;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.soltarix.android.amplitube.atwidgets.Cab;
import com.soltarix.android.amplitube.atwidgets.CabSelector;
import com.soltarix.android.amplitube.atwidgets.Mic;
import com.soltarix.android.amplitube.pedals.PedalBase;
import com.soltarix.android.amplitubese.R;

public abstract class AmpPanel extends PedalBase {
   public AmpPanel(LayoutInflater inflater, int slot) {
      super(inflater, slot);
   }

   // Sets up the cabinet selector, microphone and cabinet widgets shared by all amps.
   protected final void setupControls() {
      CabSelector cabSelector = new CabSelector(this.rootView.getContext(), (LinearLayout)this.rootView.findViewById(R.id.amp_cab_selector));
      cabSelector.setButtonSize(76.0F, 29.0F);
      // Five buttons, each with an off and an on drawable plus a value: 157, 158, 156, 155 and
      // 161.
      cabSelector.addButton(R.drawable.phone_general_cabbuttons_4x12aoff_2x, R.drawable.phone_general_cabbuttons_4x12aon_2x, 157);
      cabSelector.addButton(R.drawable.phone_general_cabbuttons_4x12boff_2x, R.drawable.phone_general_cabbuttons_4x12bon_2x, 158);
      cabSelector.addButton(R.drawable.phone_general_cabbuttons_2x12off_2x, R.drawable.phone_general_cabbuttons_2x12on_2x, 156);
      cabSelector.addButton(R.drawable.phone_general_cabbuttons_1x12off_2x, R.drawable.phone_general_cabbuttons_1x12on_2x, 155);
      cabSelector.addButton(R.drawable.phone_general_cabbuttons_1x15off2x, R.drawable.phone_general_cabbuttons_1x15on2x, 161);
      cabSelector.setParameter(4);
      cabSelector.setDelegate(this);
      this.addWidget(cabSelector);
      Mic mic = (Mic)this.rootView.findViewById(R.id.amp_mic);
      mic.setParameter(5);
      mic.setDelegate(this);
      this.addWidget(mic);
      Cab cab = (Cab)this.rootView.findViewById(R.id.amp_cab_icon);
      // Uses the same parameter 4 as the selector, so both widgets edit one value; the mic uses 5.
      cab.setParameter(4);
      cab.setDelegate(this);
      this.addWidget(cab);
   }
}
