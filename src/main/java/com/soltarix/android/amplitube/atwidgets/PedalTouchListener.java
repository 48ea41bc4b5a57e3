/*
 * Turns vertical drags on a Pedal into a value from 0 to 1. The value is written to the pedal and
 * sent to its delegate, if there is one.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.MotionEvent;
import android.view.View;

final class PedalTouchListener implements View.OnTouchListener {	
	private Pedal pedal;
	
	PedalTouchListener(Pedal p) {
		pedal = p;
	}
	
	private int moveCount;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				pedal.startY = event.getY();
				// Reset on each new touch so the jitter threshold applies to every gesture.
				moveCount = 0;
				pedal.startValue = pedal.value;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				moveCount++;

				// ignore the first few moves so that small jitters do not change the value
				if (moveCount > 5) {
					// The parent is blocked from taking the touch only once the drag passes the
					// threshold.
					pedal.getParent().requestDisallowInterceptTouchEvent(true);		
					// Dragging up raises the value by 0.002 per pixel, so 500 px spans the whole
					// range: from 0.5, moving up 100 px gives 0.7.
					float newValue = pedal.startValue - (event.getY() - pedal.startY) * 0.002f;
					if (newValue < 0.0f) {
						newValue = 0.0f;
					}
					if (newValue > 1.0f) {
						newValue = 1.0f;
					}
					pedal.value = newValue;

					if (pedal.delegate != null) {
						pedal.delegate.valueChanged(pedal, pedal.value);
					}
				}
				break;
			}
			// Any other action, such as up or cancel, lets the parent intercept again.
			default: {
				pedal.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		
		return true;
	}
}
