/*
 * Applies a report type picked from a list: it stores the type, shows its name and has
 * CreateReportActivity reset the form to match.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

/**
 * 移动办公-新建报告-报告类型选择
 */
class ReportTypeSelectListener implements AdapterView.OnItemClickListener {

    final CreateReportActivity activity;

    ReportTypeSelectListener(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Adapter positions are zero-based and report types one-based, so the third row gives
        // reportType 3. reportTypes must have an entry for every row.
        activity.reportType = position + 1;
        activity.typeText
                .setText(activity.reportTypes[position]);
        // 根据不同报告类型重置界面
        activity.resetContent();
    }
}
