package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soltarix.android.amplitubese.R;

/**
 * Horizontal fader. Drags arrive through a GestureDetector, and a double tap reports the centre
 * value.
 */
public final class Knob2 extends View {
	
	private GestureDetector gestureDetector;	
	
	// reports the centre value to the listener
	protected final void notifyListener() {
		if (listener != null) {
			listener.onValueChanged(this, 0.5f);
		}
	}
	
	private int viewWidth;
	private int viewHeight;
	private int knobWidth;
	private int knobHeight;
	private int originX;
	private int originY;
	/**
	 * Package access because Knob2GestureListener divides drag distance by trackWidth.
	 */
	int trackWidth;
	private int trackHeight;
	private int trackX;
	private int trackY;
	private int handleWidth;
	private int handleHeight;
	private int handleX;
	private int handleY;
	private int bitmapWidth;
	private int bitmapHeight;
	private float levelValue = 0.5f;
	private Bitmap levelBackground;
	private Bitmap levelFull;
	private Bitmap handleBitmap;	
	private Rect backgroundRect;
	private Rect levelSrcRect;
	private Rect levelDstRect;	
	private Rect handleRect;
	
	public final float getLevelValue() {
		return levelValue;
	}
	
	/**
	 * Set by drags and by setLevelValue. Scrolling only changes this value, so the drawn level and
	 * handle move only when setLevelValue is called.
	 */
	float displayValue = 0.5f;
	float dragStartValue;
	float dragStartX;
	
	public Knob2(final Context context) {
		super(context);
		
		levelBackground = BitmapFactory.decodeResource(getResources(), R.drawable.settings_slider_level_background);
		levelFull = BitmapFactory.decodeResource(getResources(), R.drawable.settings_slider_full);
		handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.settings_fader_handle);
		
		int currentWidth = getWidth();
		int currentHeight = getHeight();
		
		setBackgroundColor(Color.YELLOW);
	}
	
	private void updateLayout() {
		originX = 0;
		originY = 0;
		trackWidth = knobWidth;
		trackHeight = knobHeight;
		trackX = 0;		
		// The handle is two thirds of the knob height. When knobHeight is 30, that is 19.
		handleWidth = (int)(knobHeight * 0.666f);
		handleHeight = knobHeight;
		// Centres the handle on the value point without clamping. With knobWidth 300 at 0.5, this
		// gives -9 + 150 = 141.
		handleX = handleWidth / -2 + (int)(displayValue * knobWidth) + originX;
		
		invalidate();
	}

	KnobListener listener;

	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		backgroundRect = new Rect(0, 0, knobWidth, knobHeight);
		canvas.drawBitmap(levelBackground, null, backgroundRect, null);
		
		trackY = 0;
		
		levelSrcRect = new Rect(0, 0, (int)(levelFull.getWidth() * levelValue),levelFull.getHeight());
		levelDstRect = new Rect(trackX, trackY, trackX + (int)(trackWidth * levelValue), trackY + trackHeight);
		canvas.drawBitmap(levelFull, levelSrcRect, levelDstRect, null);
		
		handleY = 0;
		handleRect = new Rect(handleX, handleY, handleX + handleWidth, handleY + handleHeight);
		canvas.drawBitmap(handleBitmap, null, handleRect, null);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		int currentWidth = getWidth();
		int currentHeight = getHeight();

		setMeasuredDimension(viewWidth, viewHeight);
		
		Knob2GestureListener gestureListener = new Knob2GestureListener(this);
		// gestureDetector is created only here, so onTouchEvent needs a measure pass first.
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		
		bitmapWidth = levelBackground.getWidth();

		bitmapHeight = levelBackground.getHeight();
		float dpi = getResources().getDisplayMetrics().density;
		double dpi2 = (bitmapWidth / (double)bitmapHeight);
		
		knobWidth = viewWidth;
		// Height follows the background image's aspect ratio, not the measured height.
		knobHeight = (int)(knobWidth / dpi2);
		
		updateLayout();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public final void setListener(KnobListener listener) {
		this.listener = listener;
	}

	public final void setLevelValue(float value) {
		levelValue = value;

		displayValue = value;
		// Clamps the handle inside the track. With trackWidth 300 and handleWidth 19, 1.0 gives
		// min(281, 291) = 281, and 0.0 gives max(0, -9) = 0.
		handleX = Math.max(0, (int)(displayValue * trackWidth - handleWidth / 2));
		handleX = Math.min(trackWidth - handleWidth, handleX);

		invalidate();
	}

}
