package com.soltarix.android.amplitube;

import android.content.Context;
import android.support.v4.a.a;

import com.soltarix.android.amplitube.atwidgets.StompSelectCallback;
import com.soltarix.android.billing.StoreManager;

final class StompSelectListener implements StompSelectCallback
{
  StompSelectListener(EffectSlotFragment owner)
  {
    this.fragment = owner;
  }

  public final void onStompSelected(int effect)
  {
    String productId = a.presetName(effect);

    // The effect is applied only when the store reports its product id purchasable; otherwise any
    // attached listener gets openAmpStore.
    if (StoreManager.getInstance((Context) this.fragment.getActivity()).isPurchasable(productId)) {
      this.fragment.controller.setSlotEffect(this.fragment.slotNumber, effect);
    }
    else if (this.fragment.listener != null)
      this.fragment.listener.openAmpStore();
  }

  private EffectSlotFragment fragment;
}
