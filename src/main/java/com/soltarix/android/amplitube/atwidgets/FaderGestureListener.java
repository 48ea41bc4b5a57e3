/*
 * Turns gestures on a Fader into values. onDown stores the start x and the current displayValue on
 * the fader. onScroll turns horizontal travel from that point into a new clamped displayValue and
 * passes it to the fader's listener. A double tap goes through notifyListener instead. Parent
 * interception is blocked from the down event and allowed again on a fling or on an up event seen
 * in onScroll.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns gestures on a Fader into value changes. A double tap reports 0.5.
 */
public final class FaderGestureListener extends GestureDetector.SimpleOnGestureListener {	
	private Fader fader;	
	
	public FaderGestureListener(Fader fader) {
		super();
		this.fader = fader;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		fader.notifyListener();		
		return false;
	}
	
	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
	
	@Override
	public final boolean onSingleTapUp(final MotionEvent e) { return false; }
	
	@Override
	public final boolean onDown(final MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Taken from the fader, not the drawn level, so a new drag continues from where the
			// handle was left.
			fader.dragStartValue = fader.displayValue;
			fader.dragStartX = e.getX();
			// Stops the parent from taking over the drag while the fader is being moved.
			fader.getParent().requestDisallowInterceptTouchEvent(true);
			Log.d("AMPLITUBE", "MotionEvent.ACTION_DOWN");
		}
		
		return true;
	}
	
	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// A fling ends the drag, so the parent may intercept touches again.
		fader.getParent().requestDisallowInterceptTouchEvent(false);
	    Log.d("AMPLITUBE", "MotionEvent.ACTION_UP");
		return false;
	}
	
	@Override
	public final void onLongPress(final MotionEvent e) {}
	
	@Override
	public final void onShowPress(final MotionEvent e) {}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (e2.getAction() == MotionEvent.ACTION_MOVE) {
			// Travel is measured against the full track width: starting at 0.5, moving 75 px on a
			// 300 px track gives 0.75, which is then clamped to 0 to 1.
			fader.displayValue = fader.dragStartValue + (float)(e2.getX() - (float)fader.dragStartX) / (float)fader.trackWidth;
			if (fader.displayValue > 1.0f) {
				fader.displayValue = 1.0f;
			}
			if (fader.displayValue < 0.0f) {
				fader.displayValue = 0.0f;
			}
			
			// The listener is called without a null check, so one must be set before a drag.
			fader.listener.onValueChanged(fader, fader.displayValue);
			
			Log.d("AMPLITUBE", "MotionEvent.ACTION_MOVE");
		} else if (e2.getAction() == MotionEvent.ACTION_UP) {
			fader.getParent().requestDisallowInterceptTouchEvent(false);
		    Log.d("AMPLITUBE", "MotionEvent.ACTION_UP");
		}
		
		return true;
	}
}
