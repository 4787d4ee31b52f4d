package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

/**
 * Behaves like WorkFieldPickListener: the clicked view and the owner's context go to
 * UIHelper.showKeyboardIfHidden.
 */
class WorkFieldPickListenerTwo
    implements ApplicationSettingItemView.ItemClickListener
{

    WorkFieldPickListenerTwo(TravelApplicationView travelApplicationView)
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
