/*
 * Click handler that asks a Cab's delegate to move to the next available code without touching the
 * Cab itself.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.View;

final class CabClickListener implements View.OnClickListener {
    private Cab cab;

    CabClickListener(Cab cab) {
        this.cab = cab;
    }

    @Override
    public final void onClick(View v) {
        if (cab.delegate != null) {
            int value = (int) cab.value;
            // If the current value isn't in the list, index stays 0, so the click picks the second
            // entry, or the only one.
            int index = 0;

            // find index of item with this value:
            for (int i = 0; i < cab.available.size(); i++) {
                if ((Integer) cab.available.get(i) == value) {
                    index = i;
                }
            }

            // Sent when the list is empty, meaning no code was purchasable.
            int newValue = 157;

            if (cab.available.size() > 0) {
                // cycle to the next item:
                index++;
                index = index % cab.available.size();
                newValue = (Integer) (cab.available.get(index));
            }

            cab.delegate.valueChanged(cab, newValue);
        }
    }
}
