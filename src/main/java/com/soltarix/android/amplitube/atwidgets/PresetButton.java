/*
 * Preset slot inflated from R.layout.preset_button, showing a one-based number and a preset name
 * over a background. That background shows the checked, load or off state. The number comes from
 * the Integer tag set through setTag. The look is recomputed only in setChecked, so setLoadPreset
 * takes effect at the next setChecked call.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltarix.android.amplitubese.R;

public class PresetButton extends RelativeLayout {
    private int backgroundOff;
    private int backgroundChecked;
    private int backgroundLoad;

    private ImageView background;
    private TextView name;
    private TextView saveName;
    private Context context;
    /**
     * Marks the slot for the load look. It is read only by setChecked.
     */
    private boolean loadPreset;

    public PresetButton(Context context) {
        super(context);
        init(context);
    }

    public PresetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PresetButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Inflates with this view as the root, so the layout's views become its children and the
        // findViewById calls below find them.
        View.inflate(this.context, R.layout.preset_button, this);

        this.backgroundOff = R.drawable.phone_presetpage_presbutoff_2x;
        this.backgroundChecked = R.drawable.phone_presetpage_presbutyellow_2x;
        this.backgroundLoad = R.drawable.phone_presetpage_presbutgreen_2x;

        this.background = (ImageView) findViewById(R.id.preset_background);
        this.name = (TextView) findViewById(R.id.preset_name);
        this.saveName = (TextView) findViewById(R.id.preset_save_name);
    }

    /**
     * Selected takes priority over loadPreset for the background. Either one makes the text use
     * the preset_text color, and otherwise the text is gray.
     */
    public void setChecked(boolean selected) {
        boolean highlighted = selected || loadPreset;
        
        if (selected) {
            background.setImageResource(backgroundChecked);
        } else if (loadPreset) {
            background.setImageResource(backgroundLoad);
        } else {
            background.setImageResource(backgroundOff);
        }
        
        name.setTextColor(highlighted ? this.getResources().getColor(R.color.preset_text) : Color.GRAY);
        saveName.setTextColor(highlighted ? this.getResources().getColor(R.color.preset_text) : Color.GRAY);
    }

    /**
     * Doesn't redraw. Call setChecked afterwards to show it.
     */
    public void setLoadPreset(boolean loadPreset) {
        this.loadPreset = loadPreset;
    }

    public void setPresetName(String newName) {
        this.saveName.setText(newName);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);

        // The tag must be an Integer. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int i = (Integer) tag;

        // A zero-based tag is shown one-based: tag 0 displays "1".
        Integer newInt = new Integer(i + 1);

        this.name.setText(newInt.toString());
    }
}
