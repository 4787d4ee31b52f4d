package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

/**
 * Acts on the item captured at construction, not on the clicked view: opens the owner's arrive
 * time picker for it.
 */
class WorkItemRemoveListener
    implements ApplicationSettingItemView.ItemClickListener
{

    WorkItemRemoveListener(TravelApplicationView travelApplicationView, ApplicationSettingItemView item)
    {
        owner = travelApplicationView;
        itemView = item;
    }

    @Override
    public void onItemClick(View view)
    {
        owner.showArriveTimePicker(itemView);
    }

    final TravelApplicationView owner;
    private final ApplicationSettingItemView itemView;
}
