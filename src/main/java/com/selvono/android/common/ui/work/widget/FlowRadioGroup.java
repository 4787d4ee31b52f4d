/*
 * A radio group that lays its children out left to right and wraps to a new row when the next
 * child would pass the available width. onMeasure and onLayout run the same walk over the visible
 * children. Any change to the wrapping rule must be made in both, or the measured height will not
 * match where the children are placed. Positions start at zero and ignore padding and margins.
 */
package com.selvono.android.common.ui.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
	public FlowRadioGroup(Context context) {
		super(context);
	}
	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = this.getChildCount();//获取子组件个数。
		int x = 0;//横坐标。
		int y = 0;//纵坐标。
		int row = 0;//标识第几行。
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);//父容器为该组件提供的宽度。
		for (int index = 0; index < childCount; index++) {
			final View child = getChildAt(index);
			//判断子组件是否可见
			if (child.getVisibility() != View.GONE) {
				// Children are measured unconstrained, so they take their own size and are not
				// limited to this group's width.
				child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
				//获取子组件的宽度和高度
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				x += childWidth;
				// Row height comes from the current child alone, so rows are assumed uniform. For
				// example, with width 300 and children 120 by 40, the third child wraps to row 1
				// and the height becomes 80.
				y = row*childHeight+childHeight; 
				//判断横坐标是否超出父容器宽度，如果超出了，就换行处理。
				if(x > widthSpecSize){
					x = childWidth;//换行之后的横坐标必须重置为子组件宽度。
					row++;//行数自增。
					//计算换行之后的纵坐标。
					y = row*childHeight+childHeight;
				}
			}
		}
		//确定组件的宽度和高度。
		setMeasuredDimension(widthSpecSize, y);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int row = 0;//标识第几行。
		int x = 0;//横坐标。
		int y = 0;//纵坐标。
		int childCount = this.getChildCount();//获取子组件个数。
		int widthSpecSize = r - l;//父容器为该组件提供的宽度。
		for (int index = 0; index < childCount; index++) {
			final View child = getChildAt(index);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();
				x += childWidth;
				y = row*childHeight+childHeight; 
				//判断横坐标是否超出父容器宽度，如果超出了，就换行处理。
				if(x > widthSpecSize){
					x = childWidth;//换行之后的横坐标必须重置为子组件宽度。
					row++;//行数自增。
					//计算换行之后的纵坐标。
					y = row*childHeight+childHeight;
				}
				//确定子组件的位置。
				child.layout(x-childWidth, y-childHeight, x, y);
			}
		}
	}
}
