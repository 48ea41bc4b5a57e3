package com.soltarix.android.globalmenu.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A decoded page image at the screen's density.
 */
final class ScaledDrawable extends BitmapDrawable {
    ScaledDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
