/*
 * Footswitch image whose value picks between two fixed images. A SwitchClickListener bound to it
 * is installed as its click handler. setValue only stores the value and redraws.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soltarix.android.amplitubese.R;

public class Switch extends ImageView implements ParameterControl {
    ButtonEventListener delegate;
    private int parameter;
    private int onImage;

    private int offImage;
    float value;

    public Switch(Context context) {
        super(context);
        init();
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Fixed here, with no setter to change them.
        onImage = R.drawable.phone_stomps_footswitchon_2x;
        offImage = R.drawable.phone_stomps_footswitchoff_2x;
        
        this.setOnClickListener(new SwitchClickListener(this));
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

        // Exactly 0 shows onImage, and every other value shows offImage.
        if (this.value == 0.0) {
            this.setImageResource(onImage);
        } else {
            this.setImageResource(offImage);
        }
    }
}
