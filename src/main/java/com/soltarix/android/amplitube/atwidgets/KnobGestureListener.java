/*
 * Gesture listener for a Knob that resets it on a double tap and claims the start of every touch.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class KnobGestureListener extends GestureDetector.SimpleOnGestureListener {
    private Knob knob;

    public KnobGestureListener(Knob knob) {
        this.knob = knob;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Returning true marks the double tap as handled, so the touch listener reports the event
        // as consumed.
        knob.resetValue();
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // KnobTouchListener returns the detector's result, so true here consumes ACTION_DOWN, and
        // the view then keeps receiving the MOVE events the drag needs.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
