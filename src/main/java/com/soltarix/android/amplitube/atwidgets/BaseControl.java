/*
 * Base image-view control holding an integer parameter id, a float value and a public
 * ButtonEventListener delegate. Subclasses override setValue to redraw, and Cab calls
 * super.setValue first so that its switch reads the new value.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class BaseControl extends ImageView implements ParameterControl {
    private int parameter;
    public ButtonEventListener delegate;
    /**
     * Public and not clamped. CabClickListener reads it directly to find the current entry.
     */
    public float value;

    public BaseControl(Context context) {
        super(context);
    }

    public BaseControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getParameter() {
        return parameter;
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
    }
}
