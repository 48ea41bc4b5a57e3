/*
 * Drives the tuner strip from engine data. A click on any of its five views calls toggle, which
 * sets engine global parameter 6, and the enabled flag follows that parameter through
 * onGlobalParameterChanged. On each engine tick while enabled, it reads parameter block 1 as an
 * active flag, a note number and a cents value. It then shows the note name, picks a needle frame
 * by adding an offset to baseImageRes, and shows or hides the two indicators. When the tuner is
 * disabled or no note is active, the label is cleared and the needle and indicators are hidden.
 */
package com.soltarix.android.amplitube;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltarix.android.amplitubese.R;

public final class TunerController implements TickListener, ParameterListener {
    /**
     * Index 0 is A; onTick uses the note number modulo 12, so 15 maps to C.
     */
    private static String[] noteNames = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    Context context;
    boolean ready;
    boolean enabled;
    EngineController engine;
    /**
     * Resource id of needle frame 0; other frames are found as baseImageRes plus an offset, so the
     * frame drawables need consecutive ids.
     */
    int baseImageRes;
    /**
     * Number of frame steps across the cents range: 23 by default, 21 after useSmallScale.
     */
    int scale;
    private String note;
    private float cents;
    ImageView needle;
    TextView noteLabel;
    ImageView lowIndicator;
    ImageView highIndicator;

    /**
     * Only the first view has its image swapped, but all five views toggle the tuner on click. The
     * controller registers itself for engine ticks and parameter changes here.
     */
    public TunerController(ImageView needleView, TextView noteTextView, ImageView leftIndicator, ImageView rightIndicator, ImageView frameView) {
        this.context = needleView.getContext();
        this.ready = true;
        this.engine = MainApp.getInstance().getEngine();
        this.baseImageRes = R.drawable.phone_general_tunerminifull_2x_00;
        this.scale = 23;
        this.needle = needleView;
        this.noteLabel = noteTextView;
        this.lowIndicator = leftIndicator;
        this.highIndicator = rightIndicator;
        this.needle.setOnClickListener(new TunerToggleListener(this));
        this.noteLabel.setOnClickListener(new TunerToggleListener(this));
        this.lowIndicator.setOnClickListener(new TunerToggleListener(this));
        this.highIndicator.setOnClickListener(new TunerToggleListener(this));
        frameView.setOnClickListener(new TunerToggleListener(this));
        this.resetDisplay();
        this.engine.addTickListener(this);
        this.engine.addParameterListener(this);
    }

    private void resetDisplay() {
        if (this.noteLabel != null) {
            this.noteLabel.setText("");
        }

        if (this.needle != null) {
            this.needle.setVisibility(View.GONE);
        }

        if (this.lowIndicator != null) {
            this.lowIndicator.setVisibility(View.GONE);
        }

        if (this.highIndicator != null) {
            this.highIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the opposite of the current state to parameter 6 but does not change enabled itself;
     * that happens only when onGlobalParameterChanged reports parameter 6. Turning the tuner on
     * shows A, both indicators and needle frame 0 right away.
     */
    void toggle() {
        Toast.makeText(this.context, "Tuner " + (this.enabled ? "OFF " : "ON"), 1000).show();

        if (this.enabled) {
            this.engine.setGlobalParameter(6, 0.0F);
        } else {
            this.engine.setGlobalParameter(6, 1.0F);

            if (this.noteLabel != null) {
                this.noteLabel.setText("A");
            }

            if (this.lowIndicator != null) {
                this.lowIndicator.setVisibility(View.VISIBLE);
            }

            if (this.highIndicator != null) {
                this.highIndicator.setVisibility(View.VISIBLE);
            }

            int needleOffset = this.scale * 0;
            if (this.needle != null) {
                this.needle.setVisibility(View.VISIBLE);
                this.needle.setImageResource(needleOffset + this.baseImageRes);
            }
        }
    }

    @Override
    public final void onTick() {
        if (this.enabled) {
            // Index 0 is the note-active flag, 1 the note number and 3 the cents value; a null
            // array leaves the display unchanged.
            float[] tunerData = EngineController.getParameterValues(1);

            if (tunerData != null) {
                boolean hasActiveNote = tunerData[0] != 0.0F;
                int noteValue = (int) tunerData[1];
                float centsValue = tunerData[3];

                // This frame uses scale times cents directly; when a note is active, the centred
                // mapping below replaces it.
                int needleOffset = (int) ((float) this.scale * centsValue);
                if (this.needle != null) {
                    this.needle.setVisibility(View.VISIBLE);
                    this.needle.setImageResource(needleOffset + this.baseImageRes);
                }

                if (hasActiveNote) {
                    this.note = noteNames[noteValue % 12];
                    this.cents = centsValue;

                    if (this.noteLabel != null) {
                        this.noteLabel.setText(this.note);
                    }

                    // Map -50..+50 cents onto the needle frames
                    int miniNeedleOffset = (int) ((this.cents + 50.0F) / 100.0F * (float) this.scale);
                    // Example: cents 10 gives (60 / 100) * 23 = 13.8, truncated to frame 13; cents
                    // 0 gives frame 11.
                    if (this.needle != null) {
                        this.needle.setVisibility(View.VISIBLE);
                        this.needle.setImageResource(miniNeedleOffset + this.baseImageRes);
                    }

                    // Both indicators show from -0.1 to 0.1 cents; above that range only the high
                    // one shows, below it only the low one. Example: cents 5 shows only the high
                    // indicator.
                    if (this.lowIndicator != null) {
                        float lowThreshold = 0.1F;
                        if (this.cents <= lowThreshold) {
                            this.lowIndicator.setVisibility(View.VISIBLE);
                        } else {
                            this.lowIndicator.setVisibility(View.GONE);
                        }
                    }

                    if (this.highIndicator != null) {
                        float highThreshold = -0.1F;
                        if (this.cents >= highThreshold) {
                            this.highIndicator.setVisibility(View.VISIBLE);
                        } else {
                            this.highIndicator.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.resetDisplay();
                }
            }
        } else {
            this.resetDisplay();
        }
    }

    public final void setImageRes(int resourceId) {
        this.baseImageRes = resourceId;
    }

    @Override
    public final void onGlobalParameterChanged(int param, float value) {
        int TUNER_MODE = 6;
        int ACTIVE_MODE = 1;

        if (param == TUNER_MODE) {
            // Any value other than exactly 1 turns the tuner off.
            this.enabled = value == (float) ACTIVE_MODE;
        }
    }

    public final void disable(boolean flag) {
        this.ready = false;
    }

    public final void useSmallScale(int identifier) {
        this.scale = 21;
    }

    @Override
    public final void onSlotParameterDisplayChanged(int identifier, int parameter, String value) {
    }

    @Override
    public final void onSlotEffectChanged(int identifier, int type) {
    }

    @Override
    public final void onGlobalParameterDisplayChanged(int parameter, String value) {
    }

    @Override
    public final void onSlotParameterChanged(int identifier, int type, float value) {
    }
}
