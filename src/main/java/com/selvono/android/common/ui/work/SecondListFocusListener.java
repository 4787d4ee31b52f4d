/*
 * Watches focus on done-work rows of CreateReportActivity. When the row tagged with the last index
 * gains focus, another done item is appended.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

/**
 * 移动办公-今日工作-改变focus
 */
class SecondListFocusListener implements View.OnFocusChangeListener {

    final CreateReportActivity activity;

    SecondListFocusListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int position = -1;
            try {
                // A tag that is missing or not a number leaves position at -1, so nothing is
                // added.
                position = Integer.valueOf(v.getTag().toString());
            } catch (Exception e) {
            }
            // With 2 rows, only a row tagged 1 or higher calls addDoneItem.
            if (position >= 0
                    && position >= activity.doneLayout.getChildCount() - 1) {
                activity.addDoneItem();
            }
        }
    }
}
