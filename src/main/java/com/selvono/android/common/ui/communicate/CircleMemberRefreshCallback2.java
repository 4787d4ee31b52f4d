/*
 * Passes a refreshed member list straight to the picker's showMembers. A failure is ignored and
 * the current list stays as it is.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class CircleMemberRefreshCallback2 implements
    Callback<List<CircleMember>> {
final SelectCircleMemberActivity activity;

CircleMemberRefreshCallback2(SelectCircleMemberActivity activity) {
    this.activity = activity;
}

@Override
public void onSuccess(List<CircleMember> data) {
    activity.showMembers(data);
}

@Override
public void onFailure(String error) {
}
}
