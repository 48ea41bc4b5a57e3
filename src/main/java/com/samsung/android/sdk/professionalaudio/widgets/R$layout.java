package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Layout ids passed to LayoutInflater.inflate. app_view and main_app_view are the ones the device
 * layouts in this package inflate for their buttons.
 */
public final class R$layout {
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
