/*
 * Draws a scanning mask over the camera preview. Four filled rectangles dim everything outside a
 * centred square, then a 4-pixel stroke outlines it; drawViewfinder only invalidates, so onDraw
 * runs again.
 */
package com.selvono.android.common.ui.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selvono.android.tongshiquan.R;

/**
 * Drawn over the camera preview: a dimmed mask around a centred square window with a frame.
 */
public final class ViewfinderView extends View {
	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The window side is three fifths of the shorter edge: a 1080 by 1920 view gets 648, with
		// left 216 and top 636.
		int size = Math.min(width, height) * 3 / 5;
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.viewfinder_mask));
		// Top band, left and right strips, then bottom band; together they cover the view except
		// the window.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + size, paint);
		canvas.drawRect(left + size, top, width, top + size, paint);
		canvas.drawRect(0, top + size, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(getResources().getColor(R.color.viewfinder_frame));
		canvas.drawRect(left, top, left + size, top + size, paint);
	}
}
