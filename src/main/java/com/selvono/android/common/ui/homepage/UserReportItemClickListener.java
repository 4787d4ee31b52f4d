/*
 * Handles taps in UserReportAcitivity's list. Positions 0 to reports.size()-1 are report choices,
 * and the next position opens ReportdescriptionActivity. Tapping a choice flips its isSelect flag
 * and row icon, and keeps activity.selectedReports, keyed by report id, in step with those flags.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.common.model.entity.UserReport;
import com.selvono.android.tongshiquan.R;

class UserReportItemClickListener implements AdapterView.OnItemClickListener {
    final UserReportAcitivity activity;

    UserReportItemClickListener(UserReportAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With 3 reports, positions 0, 1 and 2 toggle a choice, and position 3 opens the
        // description screen.
        if (position != activity.reports.size()) {
            UserReport report = activity.reports.get(position);
            // The clicked row view is the one whose icon is toggled. A null child ends the
            // click with nothing changed.
            if (view == null) {
                return;
            }
            ImageView select = (ImageView) view.findViewById(R.id.iv_select);
            if (report.isIsSelect()) {
                select.setBackgroundResource(R.drawable.icon_annoucement_visible_select_normal);
                report.setIsSelect(false);

                // On deselect the id is removed only when it is present in the map.
                if (activity.selectedReports.containsKey(report.getId())) {
                    activity.selectedReports.remove(report.getId());
                }
            } else {
                select.setBackgroundResource(R.drawable.icon_annoucement_visible_select_press);
                report.setIsSelect(true);
                // put replaces any entry under the same id, so the map holds at most one report
                // per id.
                activity.selectedReports.put(report.getId(), report);
            }
        } else {
            // the position after the last report opens the free-text description
            Intent intent = new Intent(activity, ReportdescriptionActivity.class);
            // Request code 1 identifies this screen's result when it comes back to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 1);
        }
    }
}
