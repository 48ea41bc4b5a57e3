package com.soltarix.android.amplitube.atwidgets;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns gestures on a Knob2 into value changes. A double tap reports 0.5.
 */
public final class Knob2GestureListener extends GestureDetector.SimpleOnGestureListener {	
	private Knob2 knob;	
	
	public Knob2GestureListener(Knob2 knob) {
		super();
		this.knob = knob;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		knob.notifyListener();		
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
			knob.dragStartValue = knob.displayValue;
			knob.dragStartX = e.getX();
			// Stops the parent from taking over the drag while the knob is being moved.
			knob.getParent().requestDisallowInterceptTouchEvent(true);
			Log.d("AMPLITUBE", "MotionEvent.ACTION_DOWN");
		}
		
		return true;
	}
	
	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// A fling ends the drag, so the parent may intercept again.
		knob.getParent().requestDisallowInterceptTouchEvent(false);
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
			// The value is the start value plus horizontal distance over trackWidth. With
			// trackWidth 300, moving 60 px right adds 0.2.
			knob.displayValue = knob.dragStartValue + (float)(e2.getX() - (float)knob.dragStartX) / (float)knob.trackWidth;
			if (knob.displayValue > 1.0f) {
				knob.displayValue = 1.0f;
			}
			if (knob.displayValue < 0.0f) {
				knob.displayValue = 0.0f;
			}
			
			knob.listener.onValueChanged(knob, knob.displayValue);
			
			Log.d("AMPLITUBE", "MotionEvent.ACTION_MOVE");
		} else if (e2.getAction() == MotionEvent.ACTION_UP) {
			knob.getParent().requestDisallowInterceptTouchEvent(false);
		    Log.d("AMPLITUBE", "MotionEvent.ACTION_UP");
		}
		
		return true;
	}
}
