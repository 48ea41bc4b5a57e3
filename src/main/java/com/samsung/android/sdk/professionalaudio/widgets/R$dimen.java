package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Dimension ids, resolved by value from the packaged resources.
 */
public final class R$dimen {
    public static final int button_width = 2131165187;
    public static final int default_controlbar_thickness = 2131165185;
    public static final int default_controlbar_widget = 2131165186;
}
