/*
 * Image control drawn from consecutive drawable ids over 8 steps. A PedalTouchListener is
 * installed as its touch handler, and startY and startValue are kept for it. setValue selects the
 * frame.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Pedal extends ImageView implements ParameterControl {
    ButtonEventListener delegate;
    float value;
    float startY;
    float startValue;
    private int steps;
    private int baseResource;
    private int parameter;

    public Pedal(Context context) {
        super(context);
        init(context);
    }

    public Pedal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Pedal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Needs 9 drawable ids, frames 0 through 8.
        steps = 8;

        this.setOnTouchListener(new PedalTouchListener(this));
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

        // Truncates: 0.5 gives baseResource + 4, 0.99 gives + 7, and only 1.0 reaches + 8.
        // baseResource starts at 0, so setBaseResource must be called before the first setValue.
        int index = (int) (value * steps);

        this.setImageResource(baseResource + index);
    }
}
