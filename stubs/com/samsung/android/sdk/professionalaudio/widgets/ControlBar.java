// Stand-in for the vendor audio SDK's widget: the floating controller's bar.
package com.samsung.android.sdk.professionalaudio.widgets;

class ControlBar {}
