package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Animator id, resolved by value from the packaged resources.
 */
public final class R$animator {
    public static final int dis = 2131034112;
}
