package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps on the image grid. The last cell behaves differently from the image cells before
 * it.
 */
class PurchaseItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    PurchaseItemClickListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The last position (the add tile) opens the album and then redraws the grid. Any other position
        // opens the preview at that index.
        if (i == -1 + activity.imageEntities.size())
        {
            activity.openLocalAlbum();
            activity.imageAdapter.notifyDataSetChanged();
            return;
        } else
        {
            activity.openAlbumPreview(i);
            return;
        }
    }

    final PurchaseActivity activity;
}
