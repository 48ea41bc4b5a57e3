/*
 * Formats the position slider's label as elapsed song time from the slider's normalized progress.
 */
package com.soltarix.android.amplitube;

import com.soltarix.android.amplitube.atwidgets.LabelFormatter;

final class SliderLabelFormatter implements LabelFormatter
{
    private SongControls controls;

    SliderLabelFormatter(SongControls controls)
    {
        this.controls = controls;
    }

    @Override
    public final String format(float progressNormalized)
    {
        // Scales song length by progress and truncates: a 200-second song at 0.5 gives 100, shown
        // as 01:40.
        int position = (int)(controls.positionSeconds * progressNormalized);
        return SongControls.formatTime(position);
    }
}
