package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * The ActionBar and FloatingControler arrays in R$styleable hold these same values, so changing
 * one here means changing it there.
 */
public final class R$attr {
    public static final int bar_alignment = 2130771970;
    public static final int bar_thickness = 2130771973;
    public static final int content_style = 2130771979;
    public static final int floating_controller_style = 2130771976;
    public static final int handle_drawable = 2130771974;
    public static final int main_margin = 2130771978;
    public static final int mainScreen = 2130771968;
    public static final int mainl = 2130771977;
    public static final int open_btn_style = 2130771975;
    public static final int orientation = 2130771971;
    public static final int title = 2130771969;
    public static final int type = 2130771972;
    public static final int numberIconWidthAsPercentOfAppIcon = 2130771980;
    public static final int numberIconHeightAsPercentOfAppIcon = 2130771981;
}
