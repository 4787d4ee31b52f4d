/*
 * GridView that measures to the full height of its content for use inside a scrolling parent.
 * While touchBlock is 0, the default, it swallows ACTION_MOVE events so the grid does not scroll
 * by itself.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int hightMeasureSpec) {
        // The largest size a MeasureSpec can carry with AT_MOST lets every row be measured.
        hightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, hightMeasureSpec);
    }

    /*
     * 为0时拦截ACTION_MOVE事件不再分发, 其他值时正常分发
     */
    int touchBlock = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the move as handled without passing it to the grid or its children.
        // Down and up events still go through.
        if (touchBlock == 0 && ev.getAction() == MotionEvent.ACTION_MOVE)
            return true;
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 为0时拦截ACTION_MOVE事件不再分发, 其他值时正常分发
     */
    public void setTouchBlock(int touchBlock) {
        // Any value other than 0 restores normal dispatch of move events.
        this.touchBlock = touchBlock;
    }
}
