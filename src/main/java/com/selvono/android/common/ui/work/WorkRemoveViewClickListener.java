/*
 * Removes one place row from the owner's itemContainer, then updates the number label and
 * renumbers the remaining places.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class WorkRemoveViewClickListener
    implements android.view.View.OnClickListener
{

    WorkRemoveViewClickListener(TravelApplicationView travelApplicationView)
    {
        owner = travelApplicationView;
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view's tag holds the row to remove, not the button itself.
        view = (View)view.getTag();
        owner.itemContainer.removeView(view);
        owner.updateNumberLabel();
        owner.renumberPlaces();
    }

    final TravelApplicationView owner;
}
