/*
 * Shows a horizontal level meter: a background bitmap plus a left-hand part of a fill bitmap sized
 * by levelValue. onMeasure loads both bitmaps, sets the meter height from the background's aspect
 * ratio at the measured width, resets the level area and sets the level to 0.5. onDraw paints from
 * those fields, so drawing needs a measure pass first. setLedLevelInValue snaps the value to steps
 * of 0.05 and redraws.
 */
package com.soltarix.android.amplitube.atwidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.soltarix.android.amplitubese.R;

public final class LevelMeter extends View {
	
	private int viewWidth;
	private int viewHeight;
	private int fullWidth;
	private int fullHeight;
	private int offsetX;
	private int offsetY;
	private int levelWidth;
	private int levelHeight;
	private int levelX;
	private int levelY;
	private int bitmapWidth;
	private int bitmapHeight;
	private float levelValue = 1.0f;
	private Bitmap backgroundBitmap;
	private Bitmap levelBitmap;
	private Rect backgroundRect;
	private Rect levelSrcRect;
	private Rect levelDstRect;
	
	public LevelMeter(final Context context) {
		super(context);
	}
	
	private void resetLevel() {
		offsetX = 0;
		offsetY = 0;
		levelWidth = fullWidth;
		levelHeight = fullHeight;
		levelX = 0;
	}
	
	@Override
	protected final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		backgroundRect = new Rect(0, 0, fullWidth, fullHeight);
		canvas.drawBitmap(backgroundBitmap, null, backgroundRect, null);
		
		levelY = 0;
		
		// Only the left part of the fill bitmap is used, matching the destination fraction, so the
		// image is cropped rather than squeezed.
		levelSrcRect = new Rect(0, 0, (int)(levelBitmap.getWidth() * levelValue),levelBitmap.getHeight());
		levelDstRect = new Rect(levelX, levelY, levelX + (int)(levelWidth * levelValue), levelY + levelHeight);
		canvas.drawBitmap(levelBitmap, levelSrcRect, levelDstRect, null);

	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(viewWidth, viewHeight);

		// The bitmaps are decoded again on every measure pass.
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.settings_led_level_background);
		levelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.settings_meter_full);
		
		bitmapWidth = backgroundBitmap.getWidth();

		bitmapHeight = backgroundBitmap.getHeight();

		// Float division keeps the fraction: a 200 by 20 background gives 10, so a 300 px wide
		// view gets a meter 30 px high.
		float aspectRatio = (float)bitmapWidth / bitmapHeight;
		
		fullWidth = viewWidth;
		fullHeight = (int)(fullWidth / aspectRatio);
		
		resetLevel();
		
		// Every measure pass sets the level back to 0.5, replacing any value set before it.
		setLedLevelInValue(0.5f);
	}
	
	public final void setLedLevelInValue(float value) {
		// Rounds to the nearest 0.05 step: 0.33 / 0.05 is 6.6, which rounds to 7, giving about
		// 0.35. The value is not clamped here.
		levelValue = Math.round(value / 0.05f) * 0.05f;
		invalidate();
	}

}
