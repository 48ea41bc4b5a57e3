package com.samsung.android.sdk.professionalaudio;

/**
 * Both fields start at 0, which is DEFAULT_LATENCY_MID and USB_ASK_ALWAYS.
 */
final class SapaService$Settings {
    public static final int USB_ASK_ALWAYS = 0;
    public static final int USB_USE_SAPA = 1;
    public static final int USB_USE_ANDROID = 2;
    public static final int DEFAULT_LATENCY_MID = 0;
    public static final int DEFAULT_LATENCY_HIGH = 1;
    public static final int DEFAULT_LATENCY_LOW = 2;
    private int mDefaultLatency;
    private int mUSBControl;

    public SapaService$Settings() {
    }

    public final int getDefaultLatency() {
        return this.mDefaultLatency;
    }

    public final int getUSBControl() {
        return this.mUSBControl;
    }

    public final void setDefaultLatency(int defaultLatency) {
        // Values outside 0..2 are ignored and the previous value is kept.
        if ((defaultLatency == 1) || (defaultLatency == 0) || (defaultLatency == 2)) {
            this.mDefaultLatency = defaultLatency;
        }
    }

    public final void setUSBControl(int usbControl) {
        // The same rule applies to USB control: only 0, 1 or 2 is stored.
        if ((usbControl == 2) || (usbControl == 1) || (usbControl == 0)) {
            this.mUSBControl = usbControl;
        }
    }
}
