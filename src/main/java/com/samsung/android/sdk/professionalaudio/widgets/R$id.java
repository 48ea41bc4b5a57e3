package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * View ids. findViewById with an id the inflated layout lacks returns null, so layouts and these
 * values must stay in step.
 */
public final class R$id {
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
