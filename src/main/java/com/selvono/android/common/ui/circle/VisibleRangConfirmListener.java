/*
 * Builds the visibility-range result when confirm is tapped, with selectedMode choosing the case.
 * Modes 0 and 1 use a fixed string resource as the label. Modes 2 and 3 join the names and ids of
 * the groups selected in visibleGroups or invisibleGroups. The outcome goes to
 * groupService.data.onGroupsMerged together with both static lists, and the activity then finishes
 * with result code -1.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class VisibleRangConfirmListener implements View.OnClickListener {
    final VisibleRangActivity activity;

    VisibleRangConfirmListener(VisibleRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The Intent carries only the mode; the names and ids travel through onGroupsMerged
        // instead.
        intent.putExtra("position", activity.selectedMode);
        StringBuffer selectNameGroup = new StringBuffer();
        StringBuffer selectIdGroup = new StringBuffer();
        // Modes 0 and 1 leave circleId empty. A mode outside 0–3 leaves both strings empty and
        // still merges and finishes.
        String circleName = "";
        String circleId = "";

        switch (activity.selectedMode) {
            case 0:
                circleName = activity.getResources().getString(R.string.public_title);
                break;
            case 1:
                circleName = activity.getResources().getString(R.string.private_title);
                break;
            case 2:
                for (int i = 0; i < VisibleRangActivity.visibleGroups.size(); i++) {
                    if (VisibleRangActivity.visibleGroups.get(i).isItemSelect()) {
                        // pending is set by any selected item and is never cleared in this
                        // listener, so it remains true on later taps.
                        activity.pending = true;
                        selectNameGroup.append(VisibleRangActivity.visibleGroups.get(i).getCircleName() + ",");
                        selectIdGroup.append(VisibleRangActivity.visibleGroups.get(i).getCircleId() + ",");
                    }
                }
                // With no selection, a toast is shown and the method returns before merging or
                // finishing, so the screen stays open.
                if (!activity.pending) {
                    ToastUtils.show(activity.context, "未选择群组");
                    return;
                }
                // Drops the trailing comma: selected names "A" and "B" with ids 3 and 7 build
                // "A,B," and "3,7,", which become "A,B" and "3,7".
                circleName = selectNameGroup.toString().substring(0, selectNameGroup.toString()
                        .length() - 1);
                circleId = selectIdGroup.toString().substring(0,
                        selectIdGroup.toString().length() - 1);
                break;
            case 3:
                for (int i = 0; i < VisibleRangActivity.invisibleGroups.size(); i++) {
                    if (VisibleRangActivity.invisibleGroups.get(i).isItemSelect()) {
                        // ready plays the same role for mode 3 that pending plays for mode 2.
                        activity.ready = true;
                        selectNameGroup.append(VisibleRangActivity.invisibleGroups.get(i).getCircleName() + ",");
                        selectIdGroup.append(VisibleRangActivity.invisibleGroups.get(i).getCircleId() + ",");
                    }
                }
                if (!activity.ready) {
                    ToastUtils.show(activity.context, "未选择群组");
                    return;
                }

                circleName = selectNameGroup.toString().substring(0, selectNameGroup.toString()
                        .length() - 1);
                circleId = selectIdGroup.toString().substring(0, selectIdGroup.toString()
                        .length() - 1);
                break;
        }

        // Both static lists are passed whatever the mode, so the receiver also sees the full
        // selection state.
        VisibleRangActivity.groupService.data.onGroupsMerged(VisibleRangActivity.visibleGroups,
                VisibleRangActivity.invisibleGroups, activity.selectedMode, circleName, circleId);

        // -1 is the value of Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
