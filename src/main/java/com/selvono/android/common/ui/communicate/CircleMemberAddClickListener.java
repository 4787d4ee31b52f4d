/*
 * Click handler for the circle member screen that opens the group chat list screen,
 * ChatGroupListActivity, on top of the current one.
 */
package com.selvono.android.common.ui.communicate;

import android.content.Intent;
import android.view.View;

/**
 * 打开群聊列表的点击监听器
 */
class CircleMemberAddClickListener implements View.OnClickListener {
    /** CircleMemberActivity 实例 */
    final CircleMemberActivity activity;
    
    /**
     * 构造函数
     * @param activity 
     */
    CircleMemberAddClickListener(CircleMemberActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    	activity.startActivity(new Intent(activity, ChatGroupListActivity.class));
    }

}
