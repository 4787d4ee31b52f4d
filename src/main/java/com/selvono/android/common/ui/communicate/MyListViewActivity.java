/*
 * Subclass of ListView that records whether its GestureDetector reported a gesture. When the
 * finger lifts or the touch is cancelled while the list is scrolled vertically, it snaps back to
 * the top with a one-second animation.
 */
package com.selvono.android.common.ui.communicate;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

public class MyListViewActivity extends ListView {

	int lastTouchX;
	int lastTouchY;

	// 标示了当前是否有滑动事件/动作发生
	boolean gestureActive = false;

	public MyListViewActivity(Context context) {
		super(context);
	}

	public MyListViewActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListViewActivity(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	// 注册的手势监听器
	GestureDetector gestureDetector = new GestureDetector(
			new ListPullGestureListener(this));

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// ACTION_CANCEL,ACTION_UP要将此标志位重置为false
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			if (gestureActive) {
				gestureActive = false;
			}
		}

		// 如果手势被检测到，标志位设置为true
		if (gestureDetector.onTouchEvent(ev)) {
			gestureActive = true;
		} else {
			gestureActive = false;
		}

		// Runs only when the list is scrolled away from 0 at the end of a touch. scrollTo resets
		// the scroll at once, while the animation starts -rect.top pixels off and returns to 0.
		// Example: rect.top 40 animates from -40 to 0 over 1000 ms.
		if ((action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_CANCEL) && getScrollY() != 0) {
			Rect rect = new Rect(); // 存储ListView的边缘坐标，top,bottom...
			this.getLocalVisibleRect(rect);

			// 设置一个动画效果，向上弹起列表
			TranslateAnimation anim = new TranslateAnimation(0, 0, -rect.top, 0);
			anim.setDuration(1000);
			this.startAnimation(anim);
			this.scrollTo(0, 0);
		}

		// Every event is passed on to ListView afterwards, so normal scrolling and clicks go on
		// working.
		return super.dispatchTouchEvent(ev);
	}

}
