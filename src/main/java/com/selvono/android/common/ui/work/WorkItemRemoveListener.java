package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

/**
 * Acts on the item captured at construction, not on the clicked view, and passes it to access$3900
 * with the owner.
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
        TravelApplicationView.access$3900(owner, itemView);
    }

    final TravelApplicationView owner;
    private final ApplicationSettingItemView itemView;
}
