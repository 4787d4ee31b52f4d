/*
 * Watches focus on plan rows of CreateReportActivity. When the row tagged with the last index
 * gains focus, a new plan item is added after it.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * 移动办公-新建报告-最后一项获得焦点时添加计划项
 */
class FirstListFocusListener implements View.OnFocusChangeListener {

    final CreateReportActivity activity;

    FirstListFocusListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int position = -1;
            try {
                // The tag must hold the row index as text. Anything else falls through with
                // position -1 and no row is added.
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
            }
            if (position >= 0
                    && position >= activity.planLayout.getChildCount() - 1) {
                activity.addPlanItem();
            }
        }
    }
}
