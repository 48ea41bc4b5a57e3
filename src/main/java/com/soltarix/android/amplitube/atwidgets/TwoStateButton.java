/*
 * Image button with an on and an off image. setValue sets the state and redraws through refresh.
 * toggle flips the state and returns the new value as 1 or 0 but doesn't redraw, so a caller must
 * refresh afterwards. The click listener installed in init is replaced when CabSelector adds the
 * button.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TwoStateButton extends ImageView implements ParameterControl {
    private int parameter;
    ButtonEventListener delegate;
    boolean on;
    private int onImage;
    private int offImage;

    public TwoStateButton(Context context) {
        super(context);
        init(context);
    }

    public TwoStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwoStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Clicks play no system click sound.
        this.setSoundEffectsEnabled(false);
        this.setOnClickListener(new TwoStateClickListener(this));
    }

    final void refresh() {
        if (on) {
            setImageResource(onImage);
        } else {
            setImageResource(offImage);
        }
    }

    /**
     * Doesn't redraw, so refresh or setValue is needed afterwards.
     */
    public final float toggle() {
        float value = 0.0f;

        if (on) {
            on = false;
            value = 0.0f;
        } else {
            on = true;
            value = 1.0f;
        }
        return value;
    }

    /**
     * image1 is the off image and image2 the on image. The off image is shown at once, whatever
     * the current state.
     */
    public final void setImages(int image1, int image2) {
        this.onImage = image2;
        this.offImage = image1;

        setImageResource(offImage);
    }

    @Override
    public int getParameter() {
        return parameter;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setDelegate(ButtonEventListener delegate) {
        this.delegate = delegate;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    @Override
    public void setValue(float value) {
        // Any non-zero value, 0.5 included, counts as on.
        if (value == 0.0) {
            on = false;
        } else {
            on = true;
        }
        refresh();
    }
}
