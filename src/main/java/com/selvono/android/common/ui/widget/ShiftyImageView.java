/*
 * An ImageView that darkens itself while pressed. A touch down sets the pressed state and cancels
 * any pending reset task, while up or cancel posts the reset task to the view's Handler. onDraw
 * paints a translucent ARGB overlay over the image only while isPressed is true.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 自定义ImageView，在touch方法处理透明效果 
 * 
 */
public class ShiftyImageView extends ImageView{
	Handler handler;
	Runnable resetPressRunnable;//重置透明度任务

	/**
	 * Overlay color: alpha 90 out of 255 over black, so a pressed image is drawn darker.
	 */
	private int alpha= 90;//透明度
	private int green= 0;
	private int red= 0;
	private int blue= 0;
	public ShiftyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHandler();
	}

	public ShiftyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}

	public ShiftyImageView(Context context) {
		super(context);
		initHandler();
	}

	private void initHandler(){
		resetPressRunnable = new PressResetRunnable(this);
		handler = new Handler();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				invalidate(); 				//如果处于按下状态，则取消重置透明度任务,加强Runnable复用性
				handler.removeCallbacks(resetPressRunnable);
				break;
			case MotionEvent.ACTION_UP:
				handler.post(resetPressRunnable);
				break;
			case MotionEvent.ACTION_CANCEL:
				handler.post(resetPressRunnable);
				break;
		}
		//交给父类处理后始终消费事件
		super.onTouchEvent(event);
		// Returning true whatever the superclass returns keeps the following move and up events
		// coming to this view.
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPressed()) {
			canvas.drawARGB(alpha , red ,green , blue);
		}
	}
}
