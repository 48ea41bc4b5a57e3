/*
 * Draws a horizontal fader from three bitmaps (a background, a left-hand part of a fill bitmap and
 * a handle) and turns drags into values for a FaderListener. onMeasure sizes the fader to the
 * measured width, takes its height from the background bitmap's aspect ratio, creates the gesture
 * detector and places the handle through updateLayout. onDraw then paints from those fields.
 * FaderGestureListener writes displayValue, dragStartValue and dragStartX directly and reads
 * trackWidth. onTouchEvent needs onMeasure to have run first, since the detector is created there.
 */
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

public final class Fader extends View {
	
	private GestureDetector gestureDetector;	
	
	// reports the centre value to the listener
	protected final void notifyListener() {
		if (listener != null) {
			listener.onValueChanged(this, 0.5f);
		}
	}
	
	private int viewWidth;
	private int viewHeight;
	private int faderWidth;
	private int faderHeight;
	private int originX;
	private int originY;
	/**
	 * Package access because FaderGestureListener divides drag distance by trackWidth.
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
	/**
	 * Fraction of the fill bitmap that is drawn. It changes only through setLevelValue; dragging
	 * moves the handle but leaves this alone.
	 */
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
	 * Handle position as a fraction of the fader width, written by drags and by setLevelValue.
	 */
	float displayValue = 0.5f;
	float dragStartValue;
	float dragStartX;
	
	public Fader(final Context context) {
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
		trackWidth = faderWidth;
		trackHeight = faderHeight;
		trackX = 0;		
		// The handle is two thirds of the fader height. When faderHeight is 30, that is 19.
		handleWidth = (int)(faderHeight * 0.666f);
		handleHeight = faderHeight;
		// Centres the handle on the value point without clamping. With faderWidth 300 at 0.5, this
		// gives -9 + 150 = 141.
		handleX = handleWidth / -2 + (int)(displayValue * faderWidth) + originX;
		
		invalidate();
	}

	FaderListener listener;

	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		backgroundRect = new Rect(0, 0, faderWidth, faderHeight);
		canvas.drawBitmap(levelBackground, null, backgroundRect, null);
		
		trackY = 0;
		
		// The source is cropped to the same fraction as the destination so the fill is not
		// squeezed: at 0.5 with a 400 px bitmap and a 300 px track, pixels 0 to 200 are drawn into
		// 0 to 150.
		levelSrcRect = new Rect(0, 0, (int)(levelFull.getWidth() * levelValue),levelFull.getHeight());
		levelDstRect = new Rect(trackX, trackY, trackX + (int)(trackWidth * levelValue), trackY + trackHeight);
		canvas.drawBitmap(levelFull, levelSrcRect, levelDstRect, null);
		
		handleY = 0;
		handleRect = new Rect(handleX, handleY, handleX + handleWidth, handleY + handleHeight);
		canvas.drawBitmap(handleBitmap, null, handleRect, null);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		// The sizes are taken from the specs whatever their mode, so the view takes the full size
		// the parent offers.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		int currentWidth = getWidth();
		int currentHeight = getHeight();

		setMeasuredDimension(viewWidth, viewHeight);
		
		// A new listener and detector are made on every measure pass; the drag state lives in this
		// view's fields, so nothing is lost when they are replaced.
		FaderGestureListener gestureListener = new FaderGestureListener(this);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
		
		bitmapWidth = levelBackground.getWidth();

		bitmapHeight = levelBackground.getHeight();
		// Double division keeps the fraction: a 400 by 40 background gives 10.0, so a 300 px wide
		// view gets a fader 30 px high.
		double aspectRatio = (bitmapWidth / (double)bitmapHeight);
		
		faderWidth = viewWidth;
		faderHeight = (int)(faderWidth / aspectRatio);
		
		updateLayout();
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The detector's result is returned; onDown returns true, which keeps the rest of the
		// gesture coming to this view.
		return gestureDetector.onTouchEvent(event);
	}

	public final void setListener(FaderListener listener) {
		this.listener = listener;
	}

	public final void setLevelValue(float value) {
		levelValue = value;

		displayValue = value;
		// Unlike updateLayout, this keeps the handle inside 0 to trackWidth minus handleWidth:
		// with trackWidth 300, handleWidth 19 and value 1.0, 300 minus 9 gives 291, which is cut
		// to 281.
		handleX = Math.max(0, (int)(displayValue * trackWidth - handleWidth / 2));
		handleX = Math.min(trackWidth - handleWidth, handleX);

		invalidate();
	}

}
