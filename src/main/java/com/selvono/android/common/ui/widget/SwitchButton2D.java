/*
 * A two-state switch made of a LinearLayout whose background shows the off or on track, and an
 * ImageView thumb that slides across it. A click flips the state through setChecked, which starts
 * a translate animation on the thumb. When a listener is set, setChecked also posts an onChanged
 * call delayed by animDuration. If the switch has no size yet, the slide waits for a pre-draw pass
 * through SwitchPreDrawListener and the layout listeners, which redo the same distance math.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvono.android.tongshiquan.R;

public class SwitchButton2D extends LinearLayout implements
		android.view.View.OnClickListener {

	private Context context;
	long animDuration = 300;
	public ImageView thumb;
	private boolean checked = false;
	boolean sizeReady = false;
	int translateX = 0;
	OnSwitchChangedListener listener;

	public SwitchButton2D(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;

		checked = false;
		setBackgroundResource(R.drawable.icon_set_swithoff);

		thumb = new ImageView(context);
		thumb.setBackgroundResource(R.drawable.icon_set_swithcircle);
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Negative margins let the thumb image overlap the edges of the track.
		layoutParams.topMargin = -6;
		layoutParams.bottomMargin = -7;
		layoutParams.leftMargin = -2;
		this.addView(thumb, layoutParams);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (checked) {
			setChecked(false);
		} else
			setChecked(true);

	}

	/**
	 * 是否状态一致
	 * 
	 * @return
	 */
	private boolean isStateUnchanged(boolean changeToCheck) {
		// Returns true when the requested state equals the current one, so setChecked returns
		// early; e.g. checked true and changeToCheck true give true.
		boolean isChanged = true;
		if (checked) {
			if (changeToCheck) {
				isChanged = true;
			} else {
				isChanged = false;
			}
		} else {
			if (changeToCheck) {
				isChanged = false;
			} else {
				isChanged = true;
			}
		}
		return isChanged;
	}

	public void setChecked(boolean changeToCheck) {
		if (isStateUnchanged(changeToCheck)) {
			return;
		}
		// The state is stored before the animation and the delayed callback, so a click during the
		// slide is judged against the new state.
		checked = changeToCheck;
		if (checked) {
			// 动画切换成on,并返回onchange事件
			animateOn(thumb, true);
			if (listener != null)
				new Handler().postDelayed(
						new SwitchOnNotifyRunnable(this), animDuration);
		} else {
			// 动画切换成off,并返回onchange事件
			animateOff(thumb, true);
			if (listener != null)
				new Handler().postDelayed(
						new SwitchOffNotifyRunnable(this), animDuration);
		}
	}

	/**
	 * 注册视图，监听测量完成
	 */
	private void awaitMeasure(final OnSizeMeasuredListener listener) {
		try {
			getViewTreeObserver().addOnPreDrawListener(
					new SwitchPreDrawListener(this, listener));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void animateOn(final View v, boolean animate) {
		// 算出thumb移动距离
		int screenWidth = SwitchButton2D.this.getWidth(); // 控件宽度
		int thumbWidth = thumb.getWidth(); // thumb宽度
		// Slide distance is the switch width minus the thumb width plus 5 px; e.g. width 100 and
		// thumb 40 give 65. A width or thumb width of 0, or a result under 6, is treated as not
		// yet measured.
		translateX = screenWidth - thumbWidth + 5;

		// animate false sets animDuration to 0, which also shortens the background fade that reads
		// this field.
		if (!animate) {
			animDuration = 0;
		} else
			animDuration = 300;
		// view可能未测量，此时等待测量完成
		if (screenWidth == 0 || thumbWidth == 0 || translateX < 6) {
			// 监听视图测量完成
			this.awaitMeasure(new SwitchOnLayoutListener(this, v));

		} else {
			// Moves the thumb from 0 to translateX and keeps it there through fill-after, while
			// SwitchOnAnimationListener switches the track to on as the slide starts.
			TranslateAnimation animation = new TranslateAnimation(0,
					translateX, 0, 0);
			animation.setDuration(animDuration); // 设置动画持续时间
			animation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
			// 两个动画都必须添加动画监听：因为animation动画是异步的
			animation.setAnimationListener(new SwitchOnAnimationListener(this));
			v.startAnimation(animation);
		}

	}

	private void animateOff(final View v, boolean animate) {
		// 算出thumb移动距离
		int screenWidth = SwitchButton2D.this.getWidth(); // 控件宽度
		int thumbWidth = thumb.getWidth(); // thumb宽度
		translateX = screenWidth - thumbWidth + 5;
		if (!animate) {
			animDuration = 0;
		} else
			animDuration = 300;
		if (screenWidth == 0 || thumbWidth == 0 || translateX < 6) {
			this.awaitMeasure(new SwitchOffLayoutListener(this, v));
		} else {
			// The reverse of animateOn, from translateX back to 0, with SwitchOffAnimationListener
			// setting the off track at the start.
			TranslateAnimation animation = new TranslateAnimation(translateX,
					0, 0, 0);
			animation.setDuration(animDuration); // 设置动画持续时间
			animation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
			animation
					.setAnimationListener(new SwitchOffAnimationListener(this));
			v.startAnimation(animation);
		}

	}

	public void setOnSwitchListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * switch状态改变监听接口
	 * 
	 */
	public interface OnSwitchChangedListener {
		void onChanged(boolean isChecked);
	}

	/**
	 * 视图测量监听接口
	 * 
	 */
	interface OnSizeMeasuredListener {
		/**
		 * Receives the switch's measured width and height from the first pre-draw pass.
		 */
		void onMeasured(int width, int height);
	}

}
