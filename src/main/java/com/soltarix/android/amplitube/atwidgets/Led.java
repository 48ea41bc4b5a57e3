/*
 * Indicator image whose visibility follows the value. It reports nothing, so setDelegate keeps no
 * delegate.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Led extends ImageView implements ParameterControl {
    private int parameter;

    public Led(Context context) {
        super(context);
    }

    public Led(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Led(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getParameter() {
        return parameter;
    }

    public void setDelegate(ButtonEventListener delegate) {
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    @Override
    public void setValue(float value) {
        // Exactly 1 hides it (GONE frees its layout space). Any other value, 0.5 for example,
        // shows it.
        if (value == 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
