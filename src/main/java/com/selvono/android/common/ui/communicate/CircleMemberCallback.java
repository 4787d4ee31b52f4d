/*
 * Receives the member list for the circle member screen and passes it to showMembers only when it
 * is non-null and non-empty, so an empty reply leaves the current list in place. Failures show a
 * fixed toast and ignore the server message.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

/**
 * 获取群成员的Callback
 */
class CircleMemberCallback implements Callback<List<CircleMember>> {
    /** CircleMemberActivity 实例 */
    final CircleMemberActivity activity;

    /**
     * 构造函数
     * @param activity 
     */
    CircleMemberCallback(CircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CircleMember> t) {
    	if (null != t && t.size() > 0) {
    		activity.showMembers(t);
    	}
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(activity, "获取好友失败");
    }
}
