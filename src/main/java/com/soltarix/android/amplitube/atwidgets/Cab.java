/*
 * Image control that shows one of several icons keyed by an integer code and cycles through codes
 * on click. init builds the available list from CAB_TYPES, keeping only codes whose presetName
 * StoreManager reports as purchasable, then installs a CabClickListener that walks that list. A
 * click only tells the delegate, and the icon changes when setValue is called.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.soltarix.android.amplitubese.R;
import com.soltarix.android.billing.StoreManager;

import java.util.ArrayList;

public class Cab extends BaseControl {
    /**
     * This order sets the click order: with every code kept, clicks starting at 157 go 158, 156,
     * 155, 161 and back to 157.
     */
    private static final int[] CAB_TYPES = { 157, 158, 156, 155, 161 };
    ArrayList available;

    public Cab(Context context) {
        super(context);
        init();
    }

    public Cab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Cab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        available = new ArrayList();

        for (int i = 0; i < CAB_TYPES.length; i++) {
            String sku = android.support.v4.a.a.presetName(CAB_TYPES[i]);
            if (StoreManager.getInstance(getContext()).isPurchasable(sku)) {
                available.add(CAB_TYPES[i]);
            }
        }
        
        // Installed after the list is filled, because the listener reads available on every click.
        this.setOnClickListener( new CabClickListener(this));
    }

    @Override
    public void setValue(float value) {
        super.setValue(value);
     
        // get drawable based on value:
        int asset_id = 0;
        
        switch ((int)this.value) {
        case 155:
            asset_id = R.drawable.phone_cabicons_1x12cabicon_2x;
            break;
        case 156:
            asset_id = R.drawable.phone_cabicons_2x12cabicon_2x;
            break;
        case 157:
            asset_id = R.drawable.phone_cabicons_4x12cabicona_2x;
            break;
        case 158:
            asset_id = R.drawable.phone_cabicons_4x12cabiconb_2x;
            break;
        case 161:
            asset_id = R.drawable.phone_cabicons_1x15cabicon2x;
            break;
        }
        
        // A code outside the five cases leaves asset_id at 0, so the previous image stays.
        if (asset_id != 0) {
            this.setImageResource(asset_id);
        }
    }
}
