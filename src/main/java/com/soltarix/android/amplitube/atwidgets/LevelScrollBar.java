/*
 * Vertical level bar drawn from consecutive drawable ids, starting by default at the level meter
 * frame set in init. LevelScrollTouchListener writes value from the touch position and reports it
 * to the delegate. The frame changes only when setValue is called.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soltarix.android.amplitubese.R;

public class LevelScrollBar extends ImageView implements ParameterControl {
    ButtonEventListener delegate;
    float value;
    float dragStartY;
    float dragStartValue;
    private int steps;
    private int baseResource;
    private int parameter;

    public LevelScrollBar(Context context) {
        super(context);
        init(context);
    }

    public LevelScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LevelScrollBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Needs 55 consecutive drawable ids, frames 0 through 54.
        steps = 54;
        baseResource = R.drawable.phone_general_levelmeterfull4inch_2x_00;

        this.setOnTouchListener(new LevelScrollTouchListener(this));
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

        // Truncates: 0.5 gives frame 27, and 1.0 gives frame 54.
        int index = (int) (value * steps);

        // A value that maps past the last frame, such as 1.05 giving 56, leaves the image
        // unchanged.
        if (index <= steps) {
            this.setImageResource(baseResource + index);
        }
    }
}
