/*
 * A LinearLayout that puts its single child in a HorizontalScrollView between optional side panels
 * inflated from resource ids, so the content can be swiped sideways to reveal them. The
 * constructor reads the panel layouts and widths from attributes and records the screen width.
 * onAttachedToWindow then builds the hierarchy once, sizes the content to the screen width and
 * posts a scroll that hides the left panel. Touches on the scroll view go to SlideTouchListener,
 * and the scroll runnables read this class's scrollView, widths and location.
 */
package com.selvono.android.common.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.selvono.android.tongshiquan.R;

/**
 * 可左右拉出显示控件的可滚动布局
 */
public class SlideExtLayout extends LinearLayout {

	// 控件
	HorizontalScrollView scrollView;
	LinearLayout contentContainer;
	View contentView;
	Context context;
	View rightView;
	View leftView;

	int rightLayoutId;
	int leftLayoutId;

	/**
	 * Widths of the panels in pixels, taken from attributes or set to 0 when that side has no
	 * layout, so offsets such as leftWidth stay right with a single panel.
	 */
	int rightWidth = 200;
	int leftWidth = 200;
	float leftRatio = 0.5f;
	float rightRatio = 0.5f;

	//屏幕宽度
	int screenWidth;
	//滚动偏移
	int scrollOffset;
	//view的位置信息
	int[] location = new int[2];
	//松手时侧边 view 在屏幕上的 x 坐标
	int currentX;

	View.OnTouchListener touchListener = new SlideTouchListener(this);

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SlideExtLayout(Context context, AttributeSet attrs, int defStyle) {
		// TargetApi 解决高版本SDK问题
		super(context, attrs, defStyle);
		this.context = context;
		readAttributes(attrs);
	}

	public SlideExtLayout(Context context) {
		this(context, null);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SlideExtLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 读取设置的参数值
	 */
	private void readAttributes(AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.SlideExtLayout);

		// Values are read by position in the styleable array: 0, 1 and 5 configure the right
		// panel, and 2, 3 and 4 configure the left.
		rightLayoutId = attributes.getResourceId(0, rightLayoutId);
		if (rightLayoutId > 0) {
			rightWidth = attributes.getDimensionPixelSize(1, rightWidth);
			rightRatio = attributes.getFloat(5, rightRatio);
		} else {
			rightWidth = 0;
		}

		leftLayoutId = attributes.getResourceId(2, leftLayoutId);
		if (leftLayoutId > 0) {
			leftWidth = attributes.getDimensionPixelSize(3, leftWidth);
			leftRatio = attributes.getFloat(4, leftRatio);
		} else {
			leftWidth = 0;
		}

		attributes.recycle();
		// 加载布局
		if (rightLayoutId > 0)
			rightView = LayoutInflater.from(context).inflate(rightLayoutId,
					null);
		if (leftLayoutId > 0)
			leftView = LayoutInflater.from(context).inflate(leftLayoutId, null);
		// At least one side panel is required; a layout with neither throws during construction.
		if (rightView == null && leftView == null) {
			throw new RuntimeException("左右都没设置view");
		}
		// 获得屏幕宽度
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = metrics.widthPixels;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollView != null) {
			// Already built on an earlier attach; the hierarchy is still in place.
			return;
		}
		scrollView = new HorizontalScrollView(context);

		// Only the first child becomes the content; removeAllViews below drops any other children.
		contentView = getChildAt(0);
		if (contentView == null) {
			throw new RuntimeException("找不到子控件");
		}
		if (rightLayoutId <= 0 && leftLayoutId <= 0) {
			throw new RuntimeException("左右都没设置view");
		}
		// 设置触摸监听
		scrollView.setOnTouchListener(touchListener);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		layoutParams.width = screenWidth;
		contentView.setLayoutParams(layoutParams);
		// The content must be detached here before it is added to contentContainer, since a view
		// can have only one parent.
		removeAllViews();

		contentContainer = new LinearLayout(context);
		contentContainer.setOrientation(LinearLayout.HORIZONTAL);
		contentContainer.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// 处理leftView
		if (leftView != null) {
			LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftView
					.getLayoutParams();
			// Panels inflated with a null parent may have no layout params, so new ones are built
			// with the set width and full height; existing params only get their width replaced.
			if (leftParams == null) {
				leftParams = new LinearLayout.LayoutParams(leftWidth,
						ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				leftParams.width = leftWidth;
			}
			leftView.setLayoutParams(leftParams);
			contentContainer.addView(leftView);
		}

		// 添加控件
		contentContainer.addView(contentView);
		// 处理rightView
		if (rightView != null) {
			LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightView
					.getLayoutParams();
			if (rightParams == null) {
				rightParams = new LinearLayout.LayoutParams(rightWidth,
						ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				rightParams.width = rightWidth;
			}
			rightView.setLayoutParams(rightParams);
			contentContainer.addView(rightView);
		}

		// Children run left panel, content, right panel, so x 0 shows the left panel and x
		// leftWidth shows the content; e.g. 200 + 1080 + 200 gives a 1480 px wide strip.
		scrollView.addView(contentContainer);
		scrollView.setHorizontalScrollBarEnabled(false);

		addView(scrollView);
		// 偏转到默认位置
		if (leftView != null) {
			// Posted rather than run now, so the scroll happens after the new scroll view has been
			// measured and laid out.
			int[] scrollViewPos = new int[2];
			scrollView.getLocationOnScreen(scrollViewPos);
			scrollView.post(new InitialScrollRunnable(this, scrollViewPos));
		}
	}

	/**
	 * Smoothly returns to the resting offset: leftWidth when a left panel exists, else 0. The
	 * panel's screen y is written into location, where the slide runnables read it.
	 */
	public void alignScroll() {
		// 默认偏转
		if (leftView != null && scrollView != null) {
			leftView.getLocationOnScreen(location);
			scrollView.smoothScrollTo(this.leftWidth, location[1]);
		} else if (rightView != null && scrollView != null) {
			rightView.getLocationOnScreen(location);
			scrollView.smoothScrollTo(0, location[1]);
		}
	}

	public void setRightClickListener(View.OnClickListener onClickListener) {
		if(rightView!=null){
			rightView.setOnClickListener(onClickListener);
		}
		
	}

}
