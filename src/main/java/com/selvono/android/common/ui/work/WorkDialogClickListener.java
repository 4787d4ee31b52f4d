/*
 * Click handler that calls addPlace on the owning TravelApplicationView and holds no other state.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class WorkDialogClickListener implements View.OnClickListener
{
    final TravelApplicationView owner;
    
    WorkDialogClickListener(TravelApplicationView owner1)
    {
        owner = owner1;
    }

    @Override
    public void onClick(View view)
    {
        owner.addPlace();
    }
}
