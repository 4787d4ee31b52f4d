/*
 * Toggles the selection of an entry in the static invisibleGroups list when its row is tapped,
 * keeping the row's select_rang image in step with the entity's flag. VisibleRangConfirmListener
 * reads these flags in mode 3.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.tongshiquan.R;

class MultiGroupClickListener implements AdapterView.OnItemClickListener {
    final VisibleRangActivity activity;

    MultiGroupClickListener(VisibleRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes invisibleGroups directly, so the list bound to this view must match
        // it in order and size.
        ImageView select_rang = (ImageView) view.findViewById(R.id.select_rang);
        boolean isSelected = VisibleRangActivity.invisibleGroups.get(i).isItemSelect();
        if (isSelected) {
            select_rang.setSelected(false);
            VisibleRangActivity.invisibleGroups.get(i).setItemSelect(false);
        } else {
            select_rang.setSelected(true);
            VisibleRangActivity.invisibleGroups.get(i).setItemSelect(true);
        }
    }
}
