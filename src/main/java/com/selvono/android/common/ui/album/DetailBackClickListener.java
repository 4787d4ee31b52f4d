/*
 * Click handler for a detail pager page that toggles the detail activity's toolbar, reached
 * through the page adapter.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener
{

    final AlbumImageDetailActivity.DetailPagerAdapter parent;

    DetailBackClickListener(AlbumImageDetailActivity.DetailPagerAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.toggleToolbar();
    }

}
