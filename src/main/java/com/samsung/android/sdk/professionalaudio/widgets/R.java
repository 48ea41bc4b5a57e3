package com.samsung.android.sdk.professionalaudio.widgets;

public final class R {
    /**
     * Animation ids are matched by value, so each must agree with the id the packaged resources give
     * that name.
     */
    public static final class anim {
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

    /**
     * Animator id, resolved by value from the packaged resources.
     */
    public static final class animator {
        public static final int dis = 2131034112;
    }

    /**
     * The ActionBar and FloatingControler arrays in R.styleable hold these same values, so changing
     * one here means changing it there.
     */
    public static final class attr {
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

    /**
     * Dimension ids, resolved by value from the packaged resources.
     */
    public static final class dimen {
        public static final int button_width = 2131165187;
        public static final int default_controlbar_thickness = 2131165185;
        public static final int default_controlbar_widget = 2131165186;
    }

    /**
     * Drawable ids are only lookup keys. Each must equal the id the packaged resources assign to that
     * name, or the wrong image or none loads.
     */
    public static final class drawable {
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

    /**
     * View ids. findViewById with an id the inflated layout lacks returns null, so layouts and these
     * values must stay in step.
     */
    public static final class id {
        public static final int bottom = 2131361795;
        public static final int bottomLeft = 2131361798;
        public static final int bottomRight = 2131361797;
        public static final int top = 2131361792;
        public static final int topLeft = 2131361799;
        public static final int topRight = 2131361796;
        public static final int main_panel = 2131361877;
        public static final int total_panel = 2131361880;
        public static final int barhandler = 2131361878;
        public static final int end = 2131361879;
        public static final int for_content = 2131361881;
        public static final int leftTopScroll = 2131361882;
        public static final int leftBottomScroll = 2131361884;
        public static final int rightTopScroll = 2131361883;
        public static final int rightBottomScroll = 2131361885;
        public static final int verticalLeftTopScroll = 2131361886;
        public static final int verticalRightTopScroll = 2131361887;
        public static final int verticalLeftBottomScroll = 2131361888;
        public static final int verticalRightBottomScroll = 2131361889;
        public static final int right = 2131361793;
        public static final int left = 2131361794;
        public static final int bottomScroll = 2131361905;
        public static final int topScroll = 2131361906;
        public static final int rightScroll = 2131361904;
        public static final int leftScroll = 2131361903;
        public static final int vertical = 2131361800;
        public static final int horizontal = 2131361801;
        public static final int center_on_edges = 2131361802;
        public static final int in_corners = 2131361803;
        public static final int jam_control = 2131361924;
        public static final int open_soundcamp_button = 2131361937;
        public static final int option_app_image = 2131361875;
        public static final int option_app_name = 2131361876;
    }

    /**
     * Layout ids passed to LayoutInflater.inflate. app_view and main_app_view are the ones the device
     * layouts in this package inflate for their buttons.
     */
    public static final class layout {
        public static final int app_btn = 2130903055;
        public static final int application_action = 2130903056;
        public static final int center_action = 2130903057;
        public static final int deviceactions = 2130903062;
        public static final int left_action = 2130903067;
        public static final int main_app_btn = 2130903069;
        public static final int main_jam_layout = 2130903070;
        public static final int only_action = 2130903073;
        public static final int open_btn = 2130903074;
        public static final int right_action = 2130903078;
        public static final int current_layout = 2130903098;
        public static final int controlbar = 2130903058;
        public static final int corner_controlbar = 2130903059;
        public static final int corner_jam_control_view = 2130903060;
        public static final int jam_control_view = 2130903065;
        public static final int vertical_controlbar = 2130903097;
        public static final int first_action_view = 2130903099;
        public static final int middle_action_view = 2130903100;
        public static final int last_action_view = 2130903101;
        public static final int only_action_view = 2130903102;
        public static final int app_view = 2130903103;
        public static final int main_app_view = 2130903104;
        public static final int open_btn_view = 2130903105;
    }

    /**
     * Raw resource id, resolved by value from the packaged resources.
     */
    public static final class raw {
        public static final int orbitron_bold = 2131099649;
    }

    /**
     * String ids. getString with an id absent from the packaged resources throws.
     */
    public static final class string {
        public static final int actionbar_title = 2131230736;
        public static final int app_name = 2131230737;
        public static final int open_close = 2131230738;
    }

    /**
     * Style id, referenced by value; it must exist in the packaged resources.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131296256;
    }

    public static final class styleable {
        /**
         * The index constants address this array. For example, ActionBar_title = 1 picks 2130771969,
         * the value of R.attr.title.
         */
        public static final int[] ActionBar = {2130771968, 2130771969};
        public static final int ActionBar_mainScreen = 0;
        public static final int ActionBar_title = 1;
        /**
         * Element order must match the index constants below. For example, FloatingControler_type = 2
         * selects 2130771972, which is R.attr.type.
         */
        public static final int[] FloatingControler = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975};
        public static final int FloatingControler_bar_alignment = 0;
        public static final int FloatingControler_orientation = 1;
        public static final int FloatingControler_type = 2;
        public static final int FloatingControler_bar_thickness = 3;
        public static final int FloatingControler_handle_drawable = 4;
        public static final int FloatingControler_open_btn_style = 5;
    }
}
