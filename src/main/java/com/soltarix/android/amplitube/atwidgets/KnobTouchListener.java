/*
 * Turns vertical drags on a Knob into values between 0 and 1 that are reported to its delegate. It
 * stores the drag start on the Knob, since the Knob is what the delegate receives, and then passes
 * every event to the Knob's gestureDetector.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.MotionEvent;
import android.view.View;

final class KnobTouchListener implements View.OnTouchListener {
    private Knob knob;
    private int moveCount;

    KnobTouchListener(Knob knob) {
        this.knob = knob;
    }
    
    public final boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch actions match the cases.
        final int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;

        switch (maskedAction) {
        case MotionEvent.ACTION_DOWN:
            float y = event.getY();
            this.moveCount = 0;
            this.knob.dragStartY = y;
            // The baseline is the value at touch-down, so each move is measured from it and not
            // from the previous move.
            this.knob.dragStartValue = this.knob.value;
            break;
        case MotionEvent.ACTION_MOVE:
            float valuePerPixel = 0.002f;
            float newValue;

            moveCount++;
            if (moveCount <= 0) {
                return true;
            }

            // Stops a scrolling parent from taking over the vertical drag. The default branch
            // lifts this again.
            this.knob.getParent().requestDisallowInterceptTouchEvent(true);

            y = event.getY();
            // Upward movement raises the value. Dragging 100 px up from 0.5 gives 0.5 + 0.2 = 0.7,
            // and the full range spans 500 px.
            newValue = this.knob.dragStartValue - (y - this.knob.dragStartY)
                    * valuePerPixel;
            if (newValue < 0)
                newValue = 0;
            if (newValue > 1)
                newValue = 1;
            // Written directly without setValue, so the frame only changes if the delegate calls
            // setValue.
            this.knob.value = newValue;

            if (this.knob.delegate != null) {
                this.knob.delegate.valueChanged(this.knob,
                        this.knob.value);
            }

            break;
        default:
            // Reached on up, cancel and any other action except down and move.
            this.knob.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // Its result decides whether the event is consumed. That result is true on down because
        // KnobGestureListener.onDown returns true.
        return this.knob.gestureDetector.onTouchEvent(event);
    }
}
