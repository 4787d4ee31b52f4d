/*
 * Sends a click on its view to PurchaseActivity.confirmDiscard, which handles any prompt or
 * closing of the screen.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class PurchaseClickListener
    implements android.view.View.OnClickListener
{

    PurchaseClickListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.confirmDiscard();
    }

    final PurchaseActivity activity;
}
