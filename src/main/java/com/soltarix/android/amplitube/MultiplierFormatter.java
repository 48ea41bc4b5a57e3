/*
 * Turns a value into a one-decimal multiplier label: below 0.5 it adds 0.5, otherwise it doubles,
 * so 0.2 gives 0.7x, 0.5 gives 1.0x and 1.0 gives 2.0x.
 */
package com.soltarix.android.amplitube;

import com.soltarix.android.amplitube.atwidgets.LabelFormatter;

final class MultiplierFormatter implements LabelFormatter {
    MultiplierFormatter(SongControls outer) {
    }

    @Override
    public final String format(float value) {
        float multiplier;

        if (value < 0.5F) {
            multiplier = value + 0.5F;
        } else {
            multiplier = 2.0F * value;
        }

        return String.format("%.1fx", multiplier);
    }
}
