package com.samsung.android.sdk.professionalaudio.widgets;

import android.view.View;
import android.widget.LinearLayout;

class VerticalResizeAnimation extends ResizeAnimation {
    public VerticalResizeAnimation(View v, float fromHeight, float toHeight, float width, int duration) {
        // The width goes into both width slots, so only the height changes during the animation.
        super(v, width, width, fromHeight, toHeight, duration);
    }

    @Override
    public void endCondition(float interpolatedTime, float transformation) {
        // Only an exact match on the final height of a growing animation triggers this; a
        // shrinking one keeps its final fixed height.
        if (transformation == this.mToHeight && this.mToHeight > this.mFromHeight) {
            // WRAP_CONTENT on both sides, so the expanded view then sizes to its content.
            // Earlier margins or weight in the old params are replaced.
            this.mView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
