package com.samsung.android.sdk.professionalaudio;

/**
 * Snapshot of the engine parameters returned by getParameters(). The getters are public and the
 * setters package-private, so only this package fills it.
 */
public final class SapaService$Parameters {
    public static final int SAMPLE_RATE_44100 = 44100;
    public static final int SAMPLE_RATE_48000 = 48000;
    public static final int BUFFER_SIZE_240 = 240;
    public static final int BUFFER_SIZE_480 = 480;
    public static final int BUFFER_SIZE_960 = 960;
    public static final String LATENCY_HIGH = "high";
    public static final String LATENCY_MID = "mid";
    public static final String LATENCY_LOW = "low";
    public static final int USB_AUDIO_CONTROL_BY_ANDROID = 2;
    public static final int USB_AUDIO_CONTROL_BY_SAPA = 1;
    private int mAvailableSapaProcessorCount;
    private int mBufferSize;
    private String mLatency;
    private int mSampleRate;
    /**
     * -1 marks the control as not set, distinct from BY_SAPA (1) and BY_ANDROID (2).
     */
    private int mUSBAudioControl = -1;

    public SapaService$Parameters() {
    }

    public final int getAvailableSapaProcessorCount() {
        return this.mAvailableSapaProcessorCount;
    }

    public final int getBufferSize() {
        return this.mBufferSize;
    }

    public final String getLatency() {
        return this.mLatency;
    }

    public final int getSampleRate() {
        return this.mSampleRate;
    }

    public final int getUSBAudioControl() {
        return this.mUSBAudioControl;
    }

    final void setAvailableSapaProcessorCount(int availableSapaProcessorCount) {
        this.mAvailableSapaProcessorCount = availableSapaProcessorCount;
    }

    final void setBufferSize(int bufferSize) {
        this.mBufferSize = bufferSize;
    }

    /**
     * Only an exact "high", "mid" or "low" is stored. Null or any other string is ignored and the
     * previous value kept, so getLatency() stays null until a valid value arrives.
     */
    final void setLatency(String latency) {
        if (latency != null) {
            if (!latency.contentEquals("high")) {
                if (!latency.contentEquals("mid")) {
                    if (latency.contentEquals("low")) {
                        this.mLatency = "low";
                    }
                } else {
                    this.mLatency = "mid";
                }
            } else {
                this.mLatency = "high";
            }
        }
    }

    final void setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    final void setUSBAudioControl(int usbAudioControl) {
        this.mUSBAudioControl = usbAudioControl;
    }
}
