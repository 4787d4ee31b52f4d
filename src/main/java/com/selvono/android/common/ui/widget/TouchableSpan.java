/*
 * A ClickableSpan that draws text in a resource colour and can draw a background that changes when
 * pressed. A click marks a static flag for 100 ms and then forwards the click to the listener.
 * Other code can call isClicked() in that window to tell a span click from a click on the
 * surrounding view. The handler, reset task and flag are static, so all spans share them.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 
 * <p>
 * Title: TouchableSpan.java
 * </p>
 * <p>
 * Description:文本内可点击网址
 * </p>
 */
public class TouchableSpan extends ClickableSpan {
	/**
	 * A Handler built with no looper binds to the thread that loads this class, so the reset task
	 * runs there.
	 */
	private static Handler handler = new Handler();
	private static Runnable resetTask = new ClickResetRunnable();
	/**
	 * One flag serves every span. The posted ClickResetRunnable sets it back to false.
	 */
	static boolean clicked = false;
	/**
	 * 获取可点击状态
	 * 
	 * @return
	 */
	public static boolean isClicked() {
		return clicked;
	}

	/**
	 * The three-argument constructor leaves both colors at 0. They are read only when highlight is
	 * true.
	 */
	private int normalColor, pressedColor;
	private boolean pressed = false;

	View.OnClickListener listener;
	int colorRes;
	Context context;
	boolean highlight = false;

	/**
	 * 构建函数
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            点击事件监听器
	 * @param colorRes
	 *            文字颜色
	 */
	public TouchableSpan(Context context, View.OnClickListener listener, int colorRes) {
		this.listener = listener;
		this.context = context;
		this.colorRes = colorRes;
	}

	/**
	 * 构建函数
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            点击事件监听器
	 * @param colorRes
	 *            文字颜色
	 * @param pressedColor
	 *            点击区域背景颜色
	 * @param normalColor
	 *            默认背景颜色
	 * @param highlight
	 *            高亮显示
	 */
	public TouchableSpan(Context context, View.OnClickListener listener, int colorRes, int pressedColor,
			int normalColor, boolean highlight) {
		this.listener = listener;
		this.context = context;
		this.colorRes = colorRes;
		this.pressedColor = pressedColor;
		this.normalColor = normalColor;
		this.highlight = highlight;
	}

	/**
	 * 设置点击状态
	 * 
	 * @param pressed
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	@Override
	public void onClick(View view) {
		// Clearing the focusable and pressed state keeps the TextView from staying highlighted
		// after the click.
		view.setFocusable(false);
		view.setPressed(false);
		clicked = true;
		if (null != listener)
			listener.onClick(view);
		// Clicks that arrive within 100 ms each post another reset, and the earliest reset clears
		// the flag for all of them.
		handler.postDelayed(resetTask, 100);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		// colorRes is a resource id, resolved to a colour on every draw.
		textPaint.setColor(context.getResources().getColor(colorRes));
		if (highlight) {
			// The pressed state takes effect only when the text is drawn again.
			textPaint.bgColor = pressed ? pressedColor : normalColor;
		} else {
			textPaint.bgColor = Color.TRANSPARENT;
		}
	}
}
