package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Drawable ids are only lookup keys. Each must equal the id the packaged resources assign to that
 * name, or the wrong image or none loads.
 */
public final class R$drawable {
    public static final int action_back_horizontal = 2130837504;
    public static final int action_back_vertical = 2130837505;
    public static final int actionbar_gradient = 2130837507;
    public static final int app_back_horizontal = 2130837705;
    public static final int app_back_vertical = 2130837706;
    public static final int app_bg = 2130837707;
    public static final int app_bg_tmp = 2130837708;
    public static final int back = 2130837710;
    public static final int bg_btn_press_bottom = 2130837712;
    public static final int bg_btn_press_left = 2130837713;
    public static final int bg_btn_press_right = 2130837714;
    public static final int bg_btn_press_top = 2130837715;
    public static final int bg_control_box = 2130837716;
    public static final int bg_floating_contr = 2130837717;
    public static final int bg_floating_controller = 2130837718;
    public static final int bg_floating_controller_bottom = 2130837719;
    public static final int bg_floating_controller_bottom_img = 2130837720;
    public static final int bg_floating_controller_center = 2130837721;
    public static final int bg_floating_controller_center_img = 2130837722;
    public static final int bg_floating_controller_center_vert = 2130837723;
    public static final int bg_floating_controller_center_vert_img = 2130837724;
    public static final int bg_floating_controller_left = 2130837725;
    public static final int bg_floating_controller_left_img = 2130837726;
    public static final int bg_floating_controller_right = 2130837727;
    public static final int bg_floating_controller_right_img = 2130837728;
    public static final int bg_floating_controller_top = 2130837729;
    public static final int bg_floating_controller_top_img = 2130837730;
    public static final int bg_floating_controller_vert = 2130837731;
    public static final int bg_goto_press = 2130837732;
    public static final int bg_menu_middle_press = 2130837733;
    public static final int bg_menu_press = 2130837734;
    public static final int blue_bar = 2130837735;
    public static final int btn_action_box_press = 2130837736;
    public static final int btn_floating_controller_bottom = 2130837737;
    public static final int btn_floating_controller_left = 2130837738;
    public static final int btn_floating_controller_right = 2130837739;
    public static final int btn_floating_controller_top = 2130837740;
    public static final int ctrl_action_horiz_default = 2130837741;
    public static final int ctrl_action_horiz_end = 2130837742;
    public static final int ctrl_action_horiz_pressed = 2130837743;
    public static final int ctrl_action_vert_default = 2130837744;
    public static final int ctrl_action_vert_end = 2130837745;
    public static final int ctrl_action_vert_pressed = 2130837746;
    public static final int ctrl_app_horiz_default = 2130837747;
    public static final int ctrl_app_vert_default = 2130837748;
    public static final int ctrl_btn_open_default = 2130837749;
    public static final int ctrl_btn_open_disabled = 2130837750;
    public static final int ctrl_move = 2130837751;
    public static final int ctrl_move_default = 2130837752;
    public static final int ctrl_move_presssed = 2130837753;
    public static final int ctrl_open = 2130837754;
    public static final int ctrl_open_default = 2130837755;
    public static final int ctrl_open_presssed = 2130837756;
    public static final int first_action_bg = 2130837759;
    public static final int floating_controller_bottom_divider = 2130837760;
    public static final int floating_controller_left_divider = 2130837761;
    public static final int goto_bg = 2130837762;
    public static final int icon_bubble_goto = 2130837764;
    public static final int icon_controller_bg = 2130837765;
    public static final int icon_controller_close = 2130837766;
    public static final int icon_controller_close_vert = 2130837767;
    public static final int icon_controller_open = 2130837768;
    public static final int icon_controller_open_vert = 2130837769;
    public static final int icon_global_end = 2130837770;
    public static final int icon_global_pause = 2130837771;
    public static final int icon_global_play = 2130837772;
    public static final int icon_global_record_off = 2130837773;
    public static final int icon_global_record_on = 2130837774;
    public static final int icon_global_return_end = 2130837775;
    public static final int icon_global_stop = 2130837776;
    public static final int icon_vol_add = 2130837777;
    public static final int icon_vol_minus = 2130837778;
    public static final int inner_action_bg = 2130837779;
    public static final int invisible_home = 2130837780;
    public static final int last_action_bg = 2130838216;
    public static final int main_app_bg = 2130838217;
    public static final int only_ac_bg = 2130838229;
    public static final int open_app_icon = 2130838230;
    /**
     * The kit_ entries are listed after open_app_icon, yet their values lie below
     * last_action_bg's. Position in this class carries no meaning; only the value does.
     */
    public static final int kit_btn_back_act = 2130838210;
    public static final int kit_btn_back_def = 2130838211;
    public static final int kit_btn_back_dis = 2130838212;
    public static final int kit_btn_back_pres = 2130838213;
    public static final int kit_top_bar = 2130838214;
    public static final int kit_top_bar_shadow = 2130838215;
    public static final int top_bar_shadow = 2130838747;
    public static final int white_bg_t = 2130838750;
    public static final int controlbar_bg = 2130838751;
    /**
     * arrow_open's value falls between app_bg_tmp and back, so values are not sorted by position
     * here either.
     */
    public static final int arrow_open = 2130837709;
    /**
     * number_1 to number_9 are consecutive, and number_n follows number_9 directly. For example,
     * number_1 + 4 equals number_5.
     */
    public static final int number_1 = 2130838219;
    public static final int number_2 = 2130838220;
    public static final int number_3 = 2130838221;
    public static final int number_4 = 2130838222;
    public static final int number_5 = 2130838223;
    public static final int number_6 = 2130838224;
    public static final int number_7 = 2130838225;
    public static final int number_8 = 2130838226;
    public static final int number_9 = 2130838227;
    public static final int number_n = 2130838228;
}
