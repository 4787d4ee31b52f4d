package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

/**
 * Hands the clicked view and the owner's context to UIHelper.showKeyboardIfHidden and keeps no state
 * of its own.
 */
class WorkFieldPickListener
    implements ApplicationSettingItemView.ItemClickListener
{

    WorkFieldPickListener(TravelApplicationView travelApplicationView)
    {
        owner = travelApplicationView;
    }

    @Override
    public void onItemClick(View view)
    {
        UIHelper.showKeyboardIfHidden(view, owner.context);
    }

    final TravelApplicationView owner;
}
