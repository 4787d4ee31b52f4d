/*
 * A View that draws one dot per page of a ViewPager and draws the current page's dot over them in
 * the selected colour. setViewPager registers this view as the pager's page-change listener. The
 * scroll and select callbacks then update currentPage and pageOffset and redraw. Without snap, the
 * selected dot slides between dots as the page is dragged.
 */
package com.selvono.android.common.ui.widget.circlepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的圆点页码：每页一个圆点，当前页用选中色填充
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	/** 选中页改变的监听 */
	public interface IndicatorListener {
		void onIndicatorPageSelected(int position);
	}

	/**
	 * Paint for every page's dot. The selected dot is drawn on top of it with selectedPaint.
	 */
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;
	private boolean snap;
	/**
	 * 3dp, which is 9px at density 3. Dot spacing is derived from it.
	 */
	private final float radius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * context.getResources().getDisplayMetrics().density;
		pagePaint.setColor(0xFFCCCCCC);
		selectedPaint.setColor(0xFF666666);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This replaces any page-change listener already set on the pager.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setSelectedColor(int color) {
		selectedPaint.setColor(color);
		invalidate();
	}

	/** true：只在换页完成后移动选中点 */
	public void setSnap(boolean snap) {
		this.snap = snap;
	}

	/**
	 * With no pager or no adapter the count is 0 and nothing is drawn.
	 */
	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is one diameter plus the vertical padding plus 1px, within the limits of the
		// parent's measure spec.
		int height = resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		// Dot centres are three radii apart, leaving a gap of one radius between dots.
		float gap = radius * 3;
		// The row is centred. For example, a width of 300, radius 3 and 5 pages gives a gap of 9,
		// so startX is (300 − 36) / 2 = 132 and the dots sit at 132 to 168.
		float startX = (getWidth() - gap * (count - 1)) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(startX + i * gap, y, radius, pagePaint);
		}
		// Without snap, an offset of 0.5 on page 1 places the selected dot halfway between dots 1
		// and 2.
		float selected = snap ? currentPage : currentPage + pageOffset;
		canvas.drawCircle(startX + selected * gap, y, radius, selectedPaint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// In snap mode scroll progress is ignored and only onPageSelected moves the dot.
		if (!snap) {
			currentPage = position;
			pageOffset = positionOffset;
			invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
