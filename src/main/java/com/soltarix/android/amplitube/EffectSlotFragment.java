/*
 * Builds the effect slot's picker: a fresh CabSelector is created over the layout's selector
 * container, filled with five image buttons and wired to a StompSelectListener. That listener
 * either applies the chosen effect through this fragment's controller or opens the store.
 * setupView must run before loadStompButtons, because loadStompButtons uses the selector that
 * setupView creates.
 */
package com.soltarix.android.amplitube;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.soltarix.android.amplitube.atwidgets.CabSelector;
import com.soltarix.android.amplitubese.R;

public final class EffectSlotFragment extends StompSlotFragment
{
  public static StompSlotFragment newInstance(int slot)
  {
    StompSlotFragment fragment = new EffectSlotFragment();
    Bundle args = new Bundle();
    // this fragment always edits slot 4, whatever slot is passed
    args.putInt("SLOT_NUMBER", 4);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Clears and resets the selector first, so calling this again replaces the buttons instead of
   * adding more. Each addButton takes an off image, an on image and two disabled images, plus a
   * trailing integer that runs 2, 0, 1, 3, 4 in screen order.
   */
  protected final void loadStompButtons()
  {
    this.selector.clear();
    this.selector.reset();

    this.selector.addButton(R.drawable.iphone4_buttons_leadoff_2x, R.drawable.iphone4_buttons_leadon_2x, R.drawable.iphone4_buttonsdisabled_leadoff_2x, R.drawable.iphone4_buttonsdisabled_leadoff_2x, 2);
    this.selector.addButton(R.drawable.iphone4_buttons_cleanoff_2x, R.drawable.iphone4_buttons_cleanon_2x, R.drawable.iphone4_buttonsdisabled_cleanoff_2x, R.drawable.iphone4_buttonsdisabled_cleanoff_2x, 0);
    this.selector.addButton(R.drawable.iphone4_buttons_crunchoff_2x, R.drawable.iphone4_buttons_crunchon_2x, R.drawable.iphone4_buttonsdisabled_crunchoff_2x, R.drawable.iphone4_buttonsdisabled_crunchoff_2x, 1);
    this.selector.addButton(R.drawable.iphone4_buttons_metaloff_2x, R.drawable.iphone4_buttons_metalon_2x, R.drawable.iphone4_buttonsdisabled_metaldstoff_2x, R.drawable.iphone4_buttonsdisabled_metaldstoff_2x, 3);
    this.selector.addButton(R.drawable.iphone4_buttons_bassoff_2x, R.drawable.iphone4_buttons_basson_2x, R.drawable.iphone4_buttonsdisabled_bassoff_2x, R.drawable.iphone4_buttonsdisabled_bassoff_2x, 4);
    this.selector.setSelectListener(new StompSelectListener(this));
  }

  /**
   * Empties the container before wrapping it, so views left from an earlier call do not stay
   * beside the new buttons.
   */
  protected final void setupView(View view)
  {
    ((ViewGroup)view.findViewById(R.id.stomp_selector)).removeAllViews();

    this.selector = new CabSelector(getActivity(), (ViewGroup)view
      .findViewById(R.id.stomp_selector));
    loadStompButtons();
  }
}
