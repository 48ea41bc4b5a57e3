/*
 * Binds the song screen's buttons and sliders to engine global parameters in both directions. The
 * constructor finds each widget, assigns its parameter number and a click listener or slider
 * delegate, then registers this object for engine parameter changes and ticks. User input flows
 * out through the listeners and valueChanged as setGlobalParameter calls; engine updates flow back
 * through onGlobalParameterChanged, which sets every matching control. onTick moves the position
 * slider and records the progress the A and B listeners send, and song length arriving as
 * parameter 30 feeds the duration label and the position formatter.
 */
package com.soltarix.android.amplitube;

import android.view.View;
import android.widget.TextView;

import com.soltarix.android.amplitube.atwidgets.ButtonEventListener;
import com.soltarix.android.amplitube.atwidgets.ParameterControl;
import com.soltarix.android.amplitube.atwidgets.Slider;
import com.soltarix.android.amplitube.atwidgets.TwoStateButton;
import com.soltarix.android.amplitubese.R;

import java.util.ArrayList;
import java.util.List;

public final class SongControls implements ButtonEventListener, TickListener, ParameterListener
{
    private TwoStateButton playButton, loopButton, noVoiceButton;
    private Slider positionSlider, volumeSlider, speedTrainerSlider;
    private TextView durationLabel;
    /**
     * Controls that follow engine updates by parameter match; the position slider sits in
     * positionControls instead, so onGlobalParameterChanged never sets it and only onTick moves
     * it.
     */
    private List parameterControls = new ArrayList(); 
    private List positionControls = new ArrayList();
    /**
     * Package-visible so the A and B click listeners can toggle them.
     */
    TwoStateButton aButton, bButton;
    /**
     * Set by SongItemClickListener from the tapped row, which also sends it as parameter 19.
     */
    int selectedIndex = 0;
    /**
     * Song length in seconds from parameter 30; until it arrives it is 0, so the position label
     * reads 00:00.
     */
    int positionSeconds = 0;
    /**
     * Last engine.getMeterLevel value, written by onTick and read by the A and B listeners.
     */
    float playbackProgress;
    EngineController engine = MainApp.getInstance().getEngine();

    public SongControls(View view)
    {
        playButton = (TwoStateButton) view.findViewById(R.id.song_play);
        playButton.setParameter(23);
        playButton.setImages(R.drawable.phone_songs_songplayoff_2x, R.drawable.phone_songs_songplayon_2x);
        playButton.setParameter(23);
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        // Every control added to parameterControls gets its value from engine updates for its
        // parameter.
        parameterControls.add(playButton);

        loopButton = (TwoStateButton) view.findViewById(R.id.song_loop);
        loopButton.setParameter(29);
        loopButton.setImages(R.drawable.phone_songs_loopoff_2x, R.drawable.phone_songs_loopon_2x);
        loopButton.setOnClickListener(new LoopButtonClickListener(this));
        parameterControls.add(loopButton);

        aButton = (TwoStateButton) view.findViewById(R.id.song_a);
        aButton.setParameter(27);
        aButton.setImages(R.drawable.phone_songs_aoff_2x, R.drawable.phone_songs_aon_2x);
        parameterControls.add(aButton);
        aButton.setOnClickListener(new AButtonClickListener(this));

        bButton = (TwoStateButton) view.findViewById(R.id.song_b);
        bButton.setParameter(28);
        bButton.setImages(R.drawable.phone_songs_boff_2x, R.drawable.phone_songs_bon_2x);
        parameterControls.add(bButton);
        bButton.setOnClickListener(new BButtonClickListener(this));
        
        noVoiceButton = (TwoStateButton) view.findViewById(R.id.song_novoice);
        noVoiceButton.setParameter(22);
        noVoiceButton.setImages(R.drawable.phone_songs_novoiceoff_2x, R.drawable.phone_songs_novoiceon_2x);
        parameterControls.add(noVoiceButton);
        noVoiceButton.setOnClickListener(new NoVoiceButtonClickListener(this));

        TextView positionLabel = (TextView) view.findViewById(R.id.song_lenght);
        positionSlider = (Slider) view.findViewById(R.id.song_slider_position);
        positionSlider.setSize(277);
        positionSlider.setParameter(24);
        // Slider changes come back to this object's valueChanged, which forwards them to the
        // engine.
        positionSlider.setDelegate(this);
        positionSlider.setLabel(positionLabel);
        // The label shows elapsed time derived from positionSeconds and the slider's progress.
        positionSlider.setLabelUpdater(new SliderLabelFormatter(this));
        positionControls.add(positionSlider);

        volumeSlider = (Slider) view.findViewById(R.id.song_slider_volume);
        volumeSlider.setSize(277);
        volumeSlider.setParameter(20);
        volumeSlider.setDelegate(this);
        parameterControls.add(volumeSlider);

        TextView speedTrainerLabel = (TextView) view.findViewById(R.id.song_speedtrainer_label);
        speedTrainerSlider = (Slider) view.findViewById(R.id.song_slider_speedtrainer);
        speedTrainerSlider.setSize(131);
        speedTrainerSlider.setParameter(21);
        speedTrainerSlider.setDelegate(this);
        speedTrainerSlider.setLabel(speedTrainerLabel);
        speedTrainerSlider.setLabelUpdater(new MultiplierFormatter(this));
        parameterControls.add(speedTrainerSlider);

        durationLabel = (TextView) view.findViewById(R.id.song_position_song_duration);

        // Registered after every widget is assigned, so callbacks find all fields set.
        engine.addParameterListener(this);
        engine.addTickListener(this);
    }

    /**
     * Returns mm:ss; zero or negative input gives 00:00, and minutes are not capped, so 3725 gives
     * 62:05.
     */
    static String formatTime(int positionSeconds)
    {
        String s = "00:00";
        
        if(positionSeconds > 0)
        {
            int minutes = positionSeconds / 60;
            int seconds = positionSeconds % 60;
            s = String.format("%02d:%02d", minutes, seconds);
        }
        return s;
    }

    @Override
    public final void onTick()
    {
        // Stored before moving the slider so the A and B listeners send the same value the slider
        // shows.
        playbackProgress = engine.getMeterLevel();
        positionSlider.setValue(playbackProgress);
    }

    @Override
    public final void valueChanged(ParameterControl control, float value)
    {
        // Forwards a slider's new value unchanged under that control's parameter.
        engine.setGlobalParameter(control.getParameter(), value);
    }

    @Override
    public final void onGlobalParameterChanged(int parameter, float value)
    {
        // The loop does not stop at a match, so every control sharing the parameter is updated.
        List list = parameterControls;
        int count = list.size();
        for(int i = 0; i < count; i++)
        {
            ParameterControl control = (ParameterControl)(list.get(i));

            if ( control.getParameter() == parameter )
            {
                // The play button receives 37 or 39 from the engine; 39 maps to the on state 1,
                // anything else to 0.
                if ( control == playButton )
                {
                    if ( value == 39.0F ) 
                        control.setValue(1.0F);
                    else
                        control.setValue(0.0F);
                }
                else
                {
                    control.setValue(value);
                }
            }
        }
        // Song length in seconds
        if ( parameter == 30 )
        {
            // Truncated to whole seconds: 183.7 becomes 183 and the label reads 03:03.
            positionSeconds = (int) value;
            durationLabel.setText(formatTime(positionSeconds));
        }
    }

    /**
     * The remaining callbacks are required by the listener interfaces and do nothing here.
     */
    @Override
    public final void onGlobalParameterDisplayChanged(int parameter, String displayText) {}

    @Override
    public final void onSlotParameterDisplayChanged(int slot, int first, String displayText) {}

    @Override
    public final void onSlotParameterChanged(int slot, int first, float second) {}

    @Override
    public final void onSlotEffectChanged(int slot, int effect) {}
}
