/*
 * Row click handler that opens the announcement detail screen for the item at its position and
 * clears that item's unread count, posting events so the totals elsewhere drop by the same amount.
 */
package com.selvono.android.common.ui.work.adapter;

import android.view.View;

import com.selvono.android.common.ui.work.AnnouceDetailActivity;
import com.selvono.android.common.utils.EventPoster;

class AnnounceItemClickListener implements View.OnClickListener {
    final AnnounceListAdapter adapter;
    private final int position;

    AnnounceItemClickListener(AnnounceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        AnnouceDetailActivity.start(adapter.activity, adapter.details.get(position).getId(), position);
        //点击后,立马减去这些未读消息数
        if(adapter.details.get(position).getUnMessageNum() !=0) {
            EventPoster.getInstance().postAddWorkUnreadMsg("gonggao", -1 * adapter.details.get(position).getUnMessageNum());
            adapter.details.get(position).setUnMessageNum(0);
            EventPoster.getInstance().postAddWorkUnread("gonggao", -1);

        }
    }
}
