/*
 * Turns horizontal drags on a Slider into a value from 0 to 1. The value is written to the slider
 * and sent to its delegate, then slider.update is called. The dragging flag is set on down and
 * move and cleared on any other action.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.view.MotionEvent;
import android.view.View;

final class SliderTouchListener implements View.OnTouchListener {	
	private Slider slider;
	
	SliderTouchListener(Slider s) {
		slider = s;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				// Adding getX puts the touch in the parent's coordinates; the move step does the
				// same, so both ends of the distance are in one frame.
				slider.startX = event.getX() + slider.getX();
				slider.startValue = slider.value;
				slider.dragging = true;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				slider.dragging = true;
				// The value moves by the dragged distance over size. With size 200,
				// moving 50 px right adds 0.25.
				float newValue = slider.startValue + (event.getX() + slider.getX() - slider.startX) / slider.size;
				if (newValue < 0.0f) {
					newValue = 0.0f;
				}
				if (newValue > 1.0f) {
					newValue = 1.0f;
				}
				slider.value = newValue;
				
				if (slider.delegate != null) {
					slider.delegate.valueChanged(slider, slider.value);
				}
									
				slider.update();					
				break;
			}
			// Up, cancel and any other action end the drag.
			default: {
				slider.dragging = false;
			}
		}
		
		return true;
	}

}
