package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Loads more dynamics of the personal album when the list asks for them.
 */
class PersonalAlbumRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final PersonalAlbumActivity activity;

    PersonalAlbumRefreshListener(PersonalAlbumActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {

        if (!activity.noMore) {
            activity.loadMoreHelper.showLoading();
            activity.loadMore();
        } else {
            activity.loadMoreHelper.showEnd();
        }
    }
}
