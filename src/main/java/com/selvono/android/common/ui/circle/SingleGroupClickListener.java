/*
 * Toggles the selection of an entry in the static visibleGroups list when its row is tapped,
 * keeping the row's select_rang image in step with the entity's flag. VisibleRangConfirmListener
 * reads these flags in mode 2.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

class SingleGroupClickListener implements AdapterView.OnItemClickListener {
    final VisibleRangActivity activity;

    SingleGroupClickListener(VisibleRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes visibleGroups directly, so the list bound to this view must match it
        // in order and size.
        ImageView select_rang = (ImageView) view.findViewById(R.id.select_rang);
        boolean isSelected = VisibleRangActivity.visibleGroups.get(i).isItemSelect();
        if (isSelected) {
            select_rang.setSelected(false);
            VisibleRangActivity.visibleGroups.get(i).setItemSelect(false);
        } else {
            select_rang.setSelected(true);
            VisibleRangActivity.visibleGroups.get(i).setItemSelect(true);
        }
    }
}
