/*
 * Grows the plan list of CreateReportActivity. When the last plan row gains focus, another plan
 * row is appended so there is always an empty row to type into next.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * 移动办公-新建报告-改变焦点
 */
class FirstListFocusAddListener implements View.OnFocusChangeListener {

    final CreateReportActivity activity;

    FirstListFocusAddListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int position = -1;
            try {
                // A missing or non-numeric tag is swallowed and position stays -1, so no row is
                // added.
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
