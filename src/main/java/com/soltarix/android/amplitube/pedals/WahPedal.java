/*
 * Type-26 stomp combining a rocking pedal widget on parameter 193, an LED on parameter 1 and a
 * clickable three-position image. The image position is held in two engine parameters, wahMode
 * (parameter 1) and wahSide (parameter 196). Clicks go through WahPedalClickListener to
 * setWahState, which sends both to the engine. Engine updates to either parameter refresh the
 * image via updateImage.
 */
package com.soltarix.android.amplitube.pedals;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.soltarix.android.amplitube.MainApp;
import com.soltarix.android.amplitube.atwidgets.Led;
import com.soltarix.android.amplitube.atwidgets.Pedal;
import com.soltarix.android.amplitubese.R;

public final class WahPedal extends PedalBase
{
	/**
	 * These initializers run after setupWidgets, while both are already 0, so the image drawn
	 * there (frame 0001) still matches.
	 */
	int wahMode = 0;
	int wahSide = 0;
	private ImageView wahImage;
	private Pedal wahPedal;

	public WahPedal(LayoutInflater inflater, int pedalId)
	{
		super(inflater, pedalId);
	}

	final void updateImage()
	{
		// Mode 1 shows frame 0000 regardless of side; mode 0 picks 0001 or 0002 by side; any other
		// pair leaves the image as is.
		if(wahMode == 1)
			wahImage.setImageResource(R.drawable.stomp_wahslider_knob_0000);
		else if(wahMode == 0 && wahSide == 0)
				wahImage.setImageResource(R.drawable.stomp_wahslider_knob_0001);
		else if (wahMode == 0 && wahSide == 1)
			wahImage.setImageResource(R.drawable.stomp_wahslider_knob_0002);
	}

	// Maps a slider position (0..2) to the mode/side parameters and sends them to the engine
	void setWahState(int state)
	{
		if (state == 0)
		{
			wahMode = 1;
			wahSide = 0;
		}
		else if (state == 1)
		{
			wahMode = 0;
			wahSide = 0;
		}
		else if (state == 2)
		{
			wahMode = 0;
			wahSide = 1;
		}

		// Values outside 0..2 leave both fields unchanged, yet the current values are still sent.
		MainApp.getInstance().getEngine().setSlotParameter(pedalId, 1,
				wahMode);
		MainApp.getInstance().getEngine().setSlotParameter(pedalId,
			196, wahSide);
	}

	@Override
	public final void onSlotParameterChanged(int slotId, int param, float value)
	{
		if (slotId == pedalId)
		{
			if (param == 1)
			{
				// The cast truncates, e.g. 0.9 becomes 0.
				wahMode = (int)value;
				updateImage();
			}
			else if (param == 196)
			{
				wahSide = (int)value;
				updateImage();
			}
		}

		super.onSlotParameterChanged(slotId, param, value);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.stomp_wah;
	}

	@Override
	protected final void setupWidgets()
	{
		wahImage = (ImageView)rootView.findViewById(R.id.imageView3);
		updateImage();
		wahImage.setOnClickListener(new WahPedalClickListener(this));

		wahPedal = (Pedal)rootView.findViewById(R.id.wah_pedal1);
		wahPedal.setBaseResource(R.drawable.stomp_wahpedals_knob_0000);
		wahPedal.setParameter(193);
		wahPedal.setDelegate(this);
		addWidget(wahPedal);

		Led led = (Led)rootView.findViewById(R.id.wah_led);
		led.setDelegate(this);
		led.setParameter(1);
		addWidget(led);
	}

	@Override
	public final int getPedalType()
	{
		return 26;
	}

}
