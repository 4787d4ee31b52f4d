/*
 * ViewPager whose touch interception catches the IllegalArgumentException its base class can
 * throw.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        super(context);
    }

    /**
     * 父类抛出IllegalArgumentException时不拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // Only IllegalArgumentException is caught here, and any other exception still
            // propagates.
            ret = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // After the trace is printed, ret stays false, so the event is not intercepted and
            // goes on to the child views.
            e.printStackTrace();
        }
        return ret;
    }

}
