package com.soltarix.android.globalmenu.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one page of the quick start guide.
 */
final class ZoomImageView extends ImageView {
    ZoomImageView(Context context) {
        super(context);
    }
}
