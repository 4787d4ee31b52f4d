package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * 移动办公-新建报告-获得焦点
 */
class SecondListFocusAddListener implements View.OnFocusChangeListener{

    final CreateReportActivity activity;
    
    SecondListFocusAddListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int position = -1;
            try {
                // A missing or non-numeric tag keeps position at -1, so nothing is added.
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
            }
            // Row count comes from doneLayout, and when the focused row is at or past its last
            // index, a done item is added.
            if (position >= 0
                    && position >= activity.doneLayout.getChildCount() - 1) {
                activity.addDoneItem();
            }
        }
    }
}
