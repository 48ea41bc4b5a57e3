package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * String ids. getString with an id absent from the packaged resources throws.
 */
public final class R$string {
    public static final int actionbar_title = 2131230736;
    public static final int app_name = 2131230737;
    public static final int open_close = 2131230738;
}
