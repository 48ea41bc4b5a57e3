package com.samsung.android.sdk.professionalaudio.widgets;

public final class R {
}
