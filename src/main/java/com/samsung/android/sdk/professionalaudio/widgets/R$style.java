package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Style id, referenced by value; it must exist in the packaged resources.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296256;
}
