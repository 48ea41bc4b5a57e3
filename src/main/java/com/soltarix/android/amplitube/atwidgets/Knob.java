/*
 * Rotary control drawn from a run of consecutive drawable ids, one frame per step.
 * KnobTouchListener turns vertical drags into values between 0 and 1 using dragStartY and
 * dragStartValue, and it sends every event to gestureDetector, whose KnobGestureListener calls
 * resetValue on a double tap. Dragging only reports to the delegate, and the frame changes when
 * setValue is called back.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.ImageView;

public class Knob extends ImageView implements ParameterControl {
    /**
     * Fed every touch event by KnobTouchListener so that double taps are seen.
     */
    GestureDetector gestureDetector;
    ButtonEventListener delegate;
    float dragStartY;
    float dragStartValue;
    float value;
    private int steps;
    private int baseResource;
    private int parameter;

    public Knob(Context context) {
        super(context);
        init(context);
    }

    public Knob(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Knob(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new KnobGestureListener(
                this);
        gestureDetector = new GestureDetector(getContext(),
                simpleOnGestureListener);

        // Needs steps + 1 drawable ids, 65 of them, starting at baseResource.
        steps = 64;
      
        this.setOnTouchListener(new KnobTouchListener(this));
    }

    protected final void resetValue() {
        if (delegate != null) {
            // Sends -10000, which lies outside the 0 to 1 range a drag produces. How it is handled
            // is left to the delegate.
            delegate.valueChanged(this, -10000);
        }
    }

    protected int getBaseResources() {
        return baseResource;
    }

    @Override
    public int getParameter() {
        return parameter;
    }

    public void setBaseResource(int baseResource) {
        this.baseResource = baseResource;
    }

    public void setDelegate(ButtonEventListener delegate) {
        this.delegate = delegate;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    @Override
    public void setValue(float value) {
        this.value = value;
        
        // Truncates: 0.5 gives baseResource + 32, and 1.0 gives baseResource + 64. The value isn't
        // clamped here.
        int index = (int)(value * steps);
        
        this.setImageResource( getBaseResources() + index);
    }
}
