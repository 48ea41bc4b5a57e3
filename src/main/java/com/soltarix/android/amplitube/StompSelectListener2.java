/*
 * Handles a pick in the stomp selector. A purchasable effect is applied to the fragment's slot;
 * any other opens either the stomp store or the global menu.
 */
package com.soltarix.android.amplitube;

import android.support.v4.a.a;

import com.soltarix.android.amplitube.atwidgets.StompSelectCallback;
import com.soltarix.android.billing.StoreManager;

final class StompSelectListener2 implements StompSelectCallback {
    private StompSlotFragment fragment;

    StompSelectListener2(StompSlotFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void onStompSelected(int id) {
        String productId = a.presetName(id);
        // The id becomes a product string through a.presetName, and StoreManager decides from that
        // string whether the effect may be applied.
        if(StoreManager.getInstance(fragment.getActivity()).isPurchasable(productId)){

            fragment.controller.setSlotEffect(fragment.slotNumber, id);
        } else {
            // Without a PurchaseRequestListener nothing opens; id 23, which builds DistortionStomp
            // in the fragment, opens the global menu instead of the stomp store.
            if(fragment.listener!=null)
                if(id!=23)
                    fragment.listener.openStompStore();
                else
                    fragment.listener.openGlobalMenu();
        }

    }
}
