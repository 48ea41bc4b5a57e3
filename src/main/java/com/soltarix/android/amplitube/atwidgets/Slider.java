/*
 * Horizontal slider thumb that moves itself by setting its translationX to size times value. It
 * can also write a formatted value into a label when both a label and a LabelFormatter are set. A
 * SliderTouchListener is installed as its touch handler. While dragging is true, setValue ignores
 * outside updates, so they don't fight the finger.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltarix.android.amplitube.MainApp;

public class Slider extends ImageView implements ParameterControl {
    ButtonEventListener delegate;

    private int parameter;
    private LabelFormatter labelFormatter;

    /**
     * Travel in pixels for value 1. This default isn't scaled by contentScale; setSize scales the
     * value it is given.
     */
    public int size = 277;

    public float getValue() {
        return value;
    }

    float value;
    float startX;
    float startValue;
    boolean dragging;

    private TextView label;

    public Slider(Context context) {
        super(context);
        // Skipped in the layout editor, so no touch listener is installed there.
        if (!this.isInEditMode()) {
            init();
        }
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            init();
        }
    }

    public Slider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            init();
        }
    }

    private void init() {
        dragging = false;
        this.setOnTouchListener(new SliderTouchListener(this));
    }

    final void update() {
        // With size 277 and value 0.5, the thumb moves 138.5 px to the right of its layout
        // position.
        float value = this.size * this.value;
        
        if (label != null && labelFormatter != null) {
            label.setText(labelFormatter.format(this.value));
        }
        
        this.setTranslationX(value);
        this.invalidate();
    }

    @Override
    public int getParameter() {
        return parameter;
    }

    public void setDelegate(ButtonEventListener delegate) {
        this.delegate = delegate;
    }

    public void setLabel(TextView label) {
        this.label = label;
    }

    public void setLabelUpdater(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public void setSize(int size) {
        this.size = size;

        // scale image
        this.size *= MainApp.getInstance().contentScale;
    }

    @Override
    public void setValue(float value) {
        // don't set while we're dragging
        if (!dragging) {
            // Clamps to the 0 to 1 range: 1.3 becomes 1, and -0.2 becomes 0.
            if (value >= 1) {
                value = 1;
            } else if (value <= 0) {
                value = 0;
            }

            this.value = value;
            this.update();
        }
    }
}
