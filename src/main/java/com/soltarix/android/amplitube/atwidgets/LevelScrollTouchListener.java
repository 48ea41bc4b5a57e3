/*
 * Touch handler that sets a LevelScrollBar's value from where the finger is and reports it to the
 * bar's delegate.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.MotionEvent;
import android.view.View;

final class LevelScrollTouchListener implements View.OnTouchListener {
    private LevelScrollBar bar;

    LevelScrollTouchListener(LevelScrollBar knob) {
        this.bar = knob;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;

        switch (maskedAction) {
        case MotionEvent.ACTION_DOWN: {
            bar.dragStartY = event.getY();
            bar.dragStartValue = bar.value;
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            float y = event.getY();

            // Absolute, not relative: the top edge gives 1 and the bottom gives 0. On a 200 px
            // bar, y = 50 gives 0.75.
            float newValue = 1 - (y / bar.getHeight());

            if (newValue < 0) newValue = 0;
            if (newValue > 1) newValue = 1;
            
            // Written directly and not through setValue, so the image waits for the delegate to
            // call setValue.
            bar.value = newValue;
            if (bar.delegate != null) {
                bar.delegate.valueChanged(bar, bar.value);
            }
            break;
        }
        }
        // True for every action, so the view keeps getting the rest of the gesture.
        return true;
    }
}
