package com.samsung.android.sdk.professionalaudio.widgets;

public final class R$styleable {
    /**
     * The index constants address this array. For example, ActionBar_title = 1 picks 2130771969,
     * the value of R$attr.title.
     */
    public static final int[] ActionBar = {2130771968, 2130771969};
    public static final int ActionBar_mainScreen = 0;
    public static final int ActionBar_title = 1;
    /**
     * Element order must match the index constants below. For example, FloatingControler_type = 2
     * selects 2130771972, which is R$attr.type.
     */
    public static final int[] FloatingControler = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
    public static final int FloatingControler_bar_alignment = 0;
    public static final int FloatingControler_orientation = 1;
    public static final int FloatingControler_type = 2;
    public static final int FloatingControler_bar_thickness = 3;
    public static final int FloatingControler_handle_drawable = 4;
    public static final int FloatingControler_open_btn_style = 5;
}
