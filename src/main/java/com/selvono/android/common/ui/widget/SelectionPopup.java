/*
 * Shows a row of option buttons in a PopupWindow above an anchor view, with an arrow pointing at
 * the touch point. The constructor inflates the layout and fixes the popup's size from the option
 * labels. showAt then adds one TextView per option, in map order, with dividers between them,
 * aligns the arrow to the centre and places the window above the anchor. Every button shares the
 * caller's click listener and uses the option key as its view id, so the listener tells the
 * options apart with getId(). dismiss closes the window.
 */
package com.selvono.android.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * <p>
 * Title: SelectionPopup.java
 * </p>
 * <p>
 * Description:选择按钮弹出框
 * </p>
 */
public class SelectionPopup {

	/** 选择项列表 */
	LinkedHashMap<Integer, String> options;
	/** 上下文 */
	Context context;
	/** 弹出的参照view */
	View anchor;
	/** 弹出窗口view */
	View contentView;
	/** 填充器服务 */
	LayoutInflater inflater;
	/** 箭头图片 */
	ImageView arrowImage;
	/** 选择项layout */
	LinearLayout buttonLayout;
	/** 箭头宽度 */
	int arrowWidth;
	/** 箭头高度 */
	int arrowHeight;
	/** 弹出框高度 */
	int popupHeight;
	/** 弹出框宽度 */
	int popupWidth;

	/**
	 * Created once in the constructor with a fixed size. showAt and dismiss both act on this
	 * single window.
	 */
	private PopupWindow popupWindow;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param anchor
	 *            参照view
	 * @param options
	 *            选项
	 */
	public SelectionPopup(Context context, View anchor, LinkedHashMap<Integer, String> options) {
		super();
		this.options = options;
		this.context = context;
		this.arrowWidth = UIHelper.dipToPx(context, 70);
		this.arrowHeight = UIHelper.dipToPx(context, 30);
		this.popupHeight = UIHelper.dipToPx(context, 40);
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.pop_up_selection, null);
		buttonLayout = (LinearLayout) contentView.findViewById(R.id.buttonLayout);
		arrowImage = (ImageView) contentView.findViewById(R.id.ivBottom);
		this.anchor = anchor;
		// calculateWidth returns a dp amount, which is converted to pixels here. For example, two
		// labels of 2 characters each give (16+32)×2 = 96.
		popupWidth = UIHelper.dipToPx(context, calculateWidth());
		// The height stays fixed at the 40 value from above, whatever the content height.
		popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A non-null background drawable is what lets a focusable PopupWindow close on outside
		// touches and the back key on many Android versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 显示弹出框
	 * 
	 * @param evtX
	 *            事件x
	 * @param evtY
	 *            事件y
	 * @param listener
	 *            监听器
	 */
	@SuppressLint("ResourceAsColor")
	public void showAt(float evtX, float evtY, View.OnClickListener listener) {
		// flag counts the options already placed, so each button can get the left, middle or right
		// background shape.
		int flag = 0;
		for (Map.Entry<Integer, String> entry : options.entrySet()) {
			TextView tv = new TextView(context);
			// The Integer key becomes the view id. The listener receives this id to tell which
			// option was pressed.
			tv.setId(Integer.parseInt(entry.getKey().toString()));
			tv.setText(entry.getValue().toString());
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(context.getResources().getColor(R.color.white));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView divider = new ImageView(context);
			divider.setBackgroundColor(R.color.half_trans_white);

			// Each divider is a 1-pixel-wide view that fills the row height.
			ViewGroup.LayoutParams dividerParam = new ViewGroup.LayoutParams(1,
					ViewGroup.LayoutParams.MATCH_PARENT);
			boolean showDivider = true;
			// With a single option it gets the fully rounded background and no divider. With
			// three, the first is left+divider, the second middle+divider, the third right and no
			// divider.
			if (options.size() == 1) {
				tv.setBackgroundResource(R.drawable.popup_selection_bg_all_selector);
				showDivider = false;
			} else {
				if (flag == 0) {
					tv.setBackgroundResource(R.drawable.popup_selection_bg_left_selector);
				} else if (flag == options.size() - 1) {
					tv.setBackgroundResource(R.drawable.popup_selection_bg_right_selector);
					showDivider = false;
				} else {
					tv.setBackgroundResource(R.drawable.popup_selection_bg_middle_selector);
				}
			}
			flag++;
			tv.setOnClickListener(listener);
			tv.setPadding(UIHelper.dipToPx(context, 8), UIHelper.dipToPx(context, 6),
					UIHelper.dipToPx(context, 8), UIHelper.dipToPx(context, 6));
			buttonLayout.addView(tv, params);
			if (showDivider) {
				buttonLayout.addView(divider, dividerParam);
			}
		}
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The arrow's left margin is half the popup width minus 9 converted through
		// UIHelper.dipToPx, which places it near the middle of the popup.
		ivParams.setMargins(popupWidth / 2 - UIHelper.dipToPx(context, 9), 0, 0, 0);
		arrowImage.setLayoutParams(ivParams);
		int[] location = new int[2];
		// x is the anchor's screen x plus evtX minus half the popup width, which centres the popup
		// on the touch. y is the anchor's top minus the popup height. For example, with an anchor
		// at x=100, evtX 50 and width 200, x = 50.
		popupWindow.update();
		anchor.getLocationOnScreen(location);
		popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0]
				+ (int) evtX - (popupWidth / 2), location[1] - popupWindow.getHeight());
	}

	/**
	 * 弹出框隐藏
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * 计算宽度
	 * 
	 * @return
	 */
	private int calculateWidth() {
		// Each option adds 16 plus 16 per label character, in dp. An empty map gives 0.
		int flag = 0;
		if (options.size() > 0) {
			for (Map.Entry<Integer, String> entry : options.entrySet()) {
				flag += (16 + (entry.getValue().toString().length() * 16));
			}
		}
		return flag;
	}
}
