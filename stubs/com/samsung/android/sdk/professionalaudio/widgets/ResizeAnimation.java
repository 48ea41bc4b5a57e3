// Stand-in for the vendor audio SDK's widget animation: resizes a view between two sizes.
package com.samsung.android.sdk.professionalaudio.widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates only the view's height, truncated to int each frame; endCondition is an empty subclass
 * hook.
 */
class ResizeAnimation extends Animation {
  protected final View mView;
  protected final float mFromWidth, mToWidth, mFromHeight, mToHeight;

  ResizeAnimation(View view, float fromWidth, float toWidth, float fromHeight, float toHeight, int duration) {
    mView = view;
    mFromWidth = fromWidth;
    mToWidth = toWidth;
    mFromHeight = fromHeight;
    mToHeight = toHeight;
    setDuration(duration);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    float height = mFromHeight + (mToHeight - mFromHeight) * interpolatedTime;
    mView.getLayoutParams().height = (int) height;
    mView.requestLayout();
    endCondition(interpolatedTime, height);
  }

  public void endCondition(float interpolatedTime, float transformation) {}
}
