/*
 * Opens the user detail screen for a tapped member on the circle member screen, passing the
 * member's user id and nickname.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.homepage.UserDetailActivity;

/**
 * 圈子成员ITEM单击事件监听器
 */
class CircleMemberItemClickListener implements AdapterView.OnItemClickListener {
    /** CircleMemberActivity 实例 */
    final CircleMemberActivity activity;
    
    /**
     * 构造函数
     * @param activity 
     */
    CircleMemberItemClickListener(CircleMemberActivity activity) {
        this.activity = activity;
    }
    /**
     * 点击事件处理方法,打开用户详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Taps are acted on only when the screen was opened with openType 1; other types ignore
        // them.
        if (activity.openType != 1) {
            return ;
        }
        // Row 0 comes before the adapter's items, so it is skipped and each other row maps to
        // adapter index pos - 1; tapping row 3 opens item 2.
        if (pos == 0) {
            return ;
        }
        CircleMember circleMember = (CircleMember) activity.memberAdapter.getItem(pos - 1);
        UserDetailActivity.start(activity, circleMember.getUserId(), circleMember.getNickName());
    }
}
