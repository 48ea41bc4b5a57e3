package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Animation ids are matched by value, so each must agree with the id the packaged resources give
 * that name.
 */
public final class R$anim {
    public static final int actionbar_anim_hide = 2130968576;
    public static final int actionbar_anim_show = 2130968577;
    public static final int activity_in = 2130968578;
    public static final int activity_out = 2130968579;
    public static final int activity_slide_in_left = 2130968580;
    public static final int activity_slide_in_right = 2130968581;
    public static final int activity_slide_out_left = 2130968582;
    public static final int activity_slide_out_right = 2130968583;
    public static final int disappear = 2130968584;
    public static final int popup_anim_hide = 2130968585;
    public static final int popup_anim_show = 2130968586;
}
