/*
 * Passes a fresh member list straight to the circle member screen's showMembers with no null or
 * size check, unlike the initial load callback. A failed refresh is ignored and shows nothing.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

/**
 * 显示群成员的Callback
 */
class CircleMemberRefreshCallback implements Callback<List<CircleMember>> {
    /** CircleMemberActivity 实例 */
    final CircleMemberActivity activity;

    /**
     * 构造函数
     * @param activity 
     */
    CircleMemberRefreshCallback(CircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CircleMember> t) {
    	activity.showMembers(t);
    }

    @Override
    public void onFailure(String message) {

    }
}
