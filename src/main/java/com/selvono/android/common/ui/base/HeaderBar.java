/*
 * Wraps the title bar views of an activity's base layout, which must already be set before
 * construction because every view is looked up by id through the activity. The constructor binds
 * the views and installs back-navigation listeners on the left text and the logo. Callers then
 * configure the bar through chainable setters that return this: titles, right icons, right text,
 * click listeners, or a custom view that replaces the title area. Image and text setters take a
 * resource id where -1 hides the target, while setTitleDrawableRight treats any id not above 0 as
 * none. Only some setters check their view for null.
 */
package com.selvono.android.common.ui.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.tongshiquan.R;

/**
 * 头部控件
 * @Package com.selvono.android.common.ui.base
 */
public class HeaderBar {
	ImageView rightIcon1, rightIcon2; // 右侧图标
	ImageView rightIcon3;
	ImageView rightIcon4;
	TextView leftText; // 左侧文本
	TextView unreadText;
	TextView rightText;
	TextView titleText; // 标题文本
	RelativeLayout spacerLayout; // 标题布局
	RelativeLayout actionBarLayout; // ActionBar布局
	RelativeLayout titleBgLayout; // 标题背景
	LinearLayout rightContainer1; // 右侧容器 1
	LinearLayout rightContainer2; // 右侧容器 2
	LinearLayout rightContainer3;
	LinearLayout rightContainer4;
	LinearLayout textRightContainer;
	ImageView logo; // LOGO
	Activity activity; //头部条所在的Activity
	/**
	 * Holds the last view inflated by setCustomView; it stays null until a layout id other than -1
	 * is passed.
	 */
	private View customView;

	public HeaderBar(Activity activity) {
		super();
		this.activity = activity;
		bindViews();
	}

	/**
	 * Each lookup returns null if the current layout lacks that id. bindListeners then
	 * dereferences leftText and logo, so both must exist.
	 */
	private void bindViews() {
		titleText = (TextView) activity.findViewById(R.id.header_title);
		leftText = (TextView) activity.findViewById(R.id.header_left);
		unreadText = (TextView) activity.findViewById(R.id.unread_left);
		rightText = (TextView) activity.findViewById(R.id.tv_titlebar_right);
		rightIcon1 = (ImageView) activity.findViewById(R.id.iv_header_right1);
		rightIcon2 = (ImageView) activity.findViewById(R.id.iv_header_right2);
		rightIcon3 = (ImageView) activity.findViewById(R.id.iv_header_right3);
		rightIcon4 = (ImageView) activity.findViewById(R.id.iv_header_right4);
		textRightContainer = (LinearLayout) activity.findViewById(R.id.lin_text_right);
		logo = (ImageView) activity.findViewById(R.id.iv_logo);
		spacerLayout = (RelativeLayout) activity.findViewById(R.id.baselayout_vg_spc);
		titleBgLayout = (RelativeLayout) activity.findViewById(R.id.title_bg);
		actionBarLayout = (RelativeLayout)  activity.findViewById(R.id.baselayout_vg_actionbar);
		rightContainer1 = (LinearLayout) activity.findViewById(R.id.lin_header_right1);
		rightContainer2 = (LinearLayout) activity.findViewById(R.id.lin_header_right2);
		rightContainer3 = (LinearLayout) activity.findViewById(R.id.lin_header_right3);
		rightContainer4 = (LinearLayout) activity.findViewById(R.id.lin_header_right4);
		bindListeners();
	}
	public RelativeLayout getTitleBackground() {
		return titleBgLayout;
	}
	/**
	 * 绑定事件
	 * @return
	 */
	public HeaderBar bindListeners() {
		// Both default listeners go back. Any listener set earlier with setLeftClickListener is
		// replaced whenever this runs, including through reloadHeader.
		leftText.setOnClickListener(new HeaderBackListener(this));
		logo.setOnClickListener(new HeaderRightBackListener(this));
		return this;
	}

	/**
	 * 设置第一个右侧图标
	 * @param resId
	 * @return
	 */
	public HeaderBar setRightIcon1(int resId) {
		// A real id shows both the icon and its container. -1 only makes the icon INVISIBLE, so
		// its space is kept and the container's visibility is left as it was.
		if (resId != -1) {
			rightIcon1.setImageResource(resId);
			rightIcon1.setVisibility(View.VISIBLE);
			rightContainer1.setVisibility(View.VISIBLE);
		} else {
			rightIcon1.setVisibility(View.INVISIBLE);
		}
		return this;
	}
	/**
	 * 设置第一个右侧图标，并去掉背景
	 * @param resId
	 * @return
	 */
	public HeaderBar setRightIcon1WithBackground(int resId) {
		// Unlike setRightIcon1, this also clears the backgrounds of the icon and of
		// rightContainer1.
		if (resId != -1) {
			rightIcon1.setImageResource(resId);
			rightIcon1.setBackgroundDrawable(null);
			rightIcon1.setVisibility(View.VISIBLE);
			rightContainer1.setVisibility(View.VISIBLE);
			rightContainer1.setBackgroundDrawable(null);
		} else {
			rightIcon1.setVisibility(View.INVISIBLE);
		}
		return this;
	}

	/**
	 * 设置第二个右侧图标
	 * @param resId
	 * @return
	 */
	public HeaderBar setRightIcon2(int resId) {
		// Behaves like setRightIcon1WithBackground, but for the second slot. With -1,
		// rightContainer2 keeps its current visibility.
		if (resId != -1) {
			rightIcon2.setImageResource(resId);
			rightIcon2.setBackgroundDrawable(null);
			rightContainer2.setBackgroundDrawable(null);
			rightContainer2.setVisibility(View.VISIBLE);
			rightIcon2.setVisibility(View.VISIBLE);
		} else {
			rightIcon2.setVisibility(View.INVISIBLE);
		}
		return this;
	}

	/**
	 * 设置左侧文本
	 * @param resId
	 * @return
	 */
	public HeaderBar setLeftText(int resId) {
		// -1 makes the left text INVISIBLE, which keeps its layout space. hideLeftText uses GONE
		// instead.
		if (resId != -1) {
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(resId);
		} else {
			leftText.setVisibility(View.INVISIBLE);
		}
		return this;
	}

	public HeaderBar setTitleClickListener(View.OnClickListener l) {
		titleText.setOnClickListener(l);
		return this;
	}

	/**
	 * 设置标题是否可点击
	 * @param clickable
	 */
	public void setTitleClickable(boolean clickable) {
		titleText.setClickable(clickable);
	}

	/**
	 * 设置左侧点击事件
	 * @param l
	 * @return
	 */
	public HeaderBar setLeftClickListener(View.OnClickListener l) {
		// Replaces the default back listeners, so tapping either the left text or the logo runs l
		// instead of going back.
		leftText.setOnClickListener(l);
		logo.setOnClickListener(l);
		return this;
	}

	/**
	 * 右边第一个点击事件
	 * @param l
	 * @return
	 */
	public HeaderBar setRightClickListener1(View.OnClickListener l) {
		rightContainer1.setOnClickListener(l);
		return this;
	}
	/**
	 * 右侧点击事件：右侧文本和第一个右侧图标共用
	 */
	public HeaderBar setRightClickListener(View.OnClickListener l) {
		// Right text is set first. The return value comes from setRightClickListener1, which is
		// this.
		setRightTextClickListener(l);
		return setRightClickListener1(l);
	}

	/**
	 * 左侧（返回）和右侧文本共用一个点击事件
	 */
	public HeaderBar setClickListener(View.OnClickListener l) {
		// Shares one listener between the right text and the left side, which includes the logo.
		setRightTextClickListener(l);
		return setLeftClickListener(l);
	}

	public HeaderBar setRightClickListener2(View.OnClickListener l) {
		rightContainer2.setOnClickListener(l);
		return this;
	}
	public HeaderBar setRightClickListener3(View.OnClickListener l) {
		rightContainer3.setOnClickListener(l);
		return this;
	}
	public HeaderBar setRightClickListener4(View.OnClickListener l) {
		rightContainer4.setOnClickListener(l);
		return this;
	}
	
	/**
	 * Only the first right container is affected; containers 2 to 4 keep their visibility.
	 */
	public void setRightContainerVisibility(int visibility){
		if (rightContainer1 != null) {
			rightContainer1.setVisibility(visibility);
		}
	}

	/**
	 * 设置第一个右侧图标的可见性
	 * @param visibility
	 * @return
	 */
	public HeaderBar setRightIcon1Visibility(int visibility) {
		rightIcon1.setVisibility(visibility);
		return this;
	}

	/**
	 * 隐藏左边文本
	 * @return
	 */
	public HeaderBar hideLeftText() {
		if (leftText != null) {
			leftText.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * 隐藏LOGO
	 * @return
	 */
	public HeaderBar hideLogo() {
		if (logo != null) {
			logo.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * 设置标题资源
	 * @param resId
	 * @return
	 */
	public HeaderBar setTitleRes(int resId) {
		// Unlike setLeftText, -1 makes the title GONE, so it takes no space.
		if (resId != -1) {
			titleText.setText(resId);
			titleText.setVisibility(View.VISIBLE);
		} else {
			titleText.setVisibility(View.GONE);
		}
		return this;
	}
	
	/**
	 * 设置标题
	 * @param title
	 * @return
	 */
	public HeaderBar setTitle(String title) {
		// Any exception from setText, for example when titleText was not found, is printed and
		// ignored, and the chain continues.
		try {
			titleText.setText(title);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 为 Title Text 设置右侧 Drawable
	 * @param resId 不大于0 表示不显示
	 */
	public void setTitleDrawableRight(int resId) {
		if (titleText != null) {
			if (resId > 0) {
				Drawable drawableRight = activity.getResources().getDrawable(resId);
				// setCompoundDrawables draws nothing without bounds, so the drawable is given its
				// intrinsic size first.
				drawableRight.setBounds(0,0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
				titleText.setCompoundDrawables(null, null, drawableRight, null);
			}else {
				titleText.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	/**
	 * 设置自定义 View 到标题，-1 表示隐藏标题栏
	 * @param layoutId
	 */
	public View setCustomView(int layoutId) {
		// With -1, the spacer, the action bar and the title background are all hidden. The return
		// value is then the custom view from an earlier call, or null.
		if (layoutId == -1) {
			spacerLayout.setVisibility(View.GONE);
			actionBarLayout.setVisibility(View.GONE);
			titleBgLayout.setVisibility(View.GONE);
		}else {
			// Because it is inflated without a parent, the layout's root parameters are not
			// applied, so MATCH_PARENT is set in code.
			customView = LayoutInflater.from(activity).inflate(layoutId, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			customView.setLayoutParams(lp);
			// Clearing the spacer first means it holds only the newest custom view. Repeated calls
			// replace the old view instead of stacking views.
			spacerLayout.removeAllViews();
			spacerLayout.addView(customView);
			spacerLayout.setVisibility(View.VISIBLE);
			titleBgLayout.setVisibility(View.GONE);
		}
		return customView;
	}

	/**
	 * 设置右侧标题 - 点击事件
	 * @param l
	 */
	public void setRightTextClickListener(View.OnClickListener l) {
		if (rightText != null) {
			rightText.setOnClickListener(l);
		}
	}
	
	public void setRightTextEnabled(boolean enabled) {
		if (rightText != null) {
			rightText.setEnabled(enabled);
		}
	}

	public void showUnreadLeft() {
		unreadText.setVisibility(View.VISIBLE);
	}

	public void hideUnreadLeft() {
		unreadText.setVisibility(View.GONE);
	}

	/**
	 * 重新加载头部控件
	 */
	public void reloadHeader() {
		// Looks up every view again and reinstalls the default back listeners, for example after
		// the activity's layout has been replaced.
		bindViews();
	}

	public void setRightText(String txt){
		
		// Nothing happens unless both the right text and its container exist. On success, both are
		// made visible.
		if ((textRightContainer != null) && (rightText != null)) {
			rightText.setText(txt);
			textRightContainer.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置右侧标题 - 资源ID
	 * @param strId
	 */
	public void setRightTextRes(int strId){
		// Same as setRightText, but the text comes from a string resource id.
		if ((textRightContainer != null) && (rightText != null)) {
			rightText.setText(strId);
			textRightContainer.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
		}
	}
}
