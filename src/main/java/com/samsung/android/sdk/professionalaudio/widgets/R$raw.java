package com.samsung.android.sdk.professionalaudio.widgets;

/**
 * Raw resource id, resolved by value from the packaged resources.
 */
public final class R$raw {
    public static final int orbitron_bold = 2131099649;
}
