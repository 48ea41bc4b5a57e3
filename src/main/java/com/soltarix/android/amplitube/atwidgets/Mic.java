/*
 * Image control that shows one of two mic images according to its value and installs a
 * MicClickListener bound to itself. setValue only stores the value and picks the image.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soltarix.android.amplitubese.R;

public class Mic extends ImageView implements ParameterControl {
    ButtonEventListener delegate;
    float value;
    private int parameter;

    public Mic(Context context) {
        super(context);
        init();
    }

    public Mic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Mic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setOnClickListener(new MicClickListener(this));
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

        // Compared as a float, so only exactly 176 picks the alternate image. Every other value,
        // including 0, shows the first one.
        if (this.value == 176) {
            this.setImageResource(R.drawable.phone_mics_mic3_2x);
        } else {
            this.setImageResource(R.drawable.phone_mics_mic1_2x);
        }
    }
}
