/*
 * Adapts the member-selection screen's callback to two narrower interfaces. Chosen members go to a
 * SelectionListener, and requests to load members go to an optional ResultCallback, which gets the
 * Callback it should answer through. Both constructors set the listener, but only the two-argument
 * one sets the result callback.
 */
package com.selvono.android.colleagues.service;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;

import java.util.List;

public class CircleMemberSelectDelegate implements SelectCircleMemberActivity.MemberSelectCallback {

    public CircleMemberSelectDelegate(SelectionListener listener) {
        this.listener = listener;
    }

    public CircleMemberSelectDelegate(SelectionListener listener,
            ResultCallback callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onMembersSelected(List<CircleMember> members) {
        // There is no null check, so a delegate built with a null listener throws here when
        // members are selected.
        listener.onMembersChosen(members);
    }

    @Override
    public void loadMembers(Callback<List<CircleMember>> result) {
        // With the one-argument constructor, callback is null, the request is dropped and the
        // given result Callback is not invoked.
        if (callback != null) { // 通过回调返回数据
            callback.onResult(result);
        }  
    }

    SelectionListener listener;
    ResultCallback callback;

    public interface SelectionListener {
        void onMembersChosen(List<CircleMember> members);
    }

    public interface ResultCallback {
        void onResult(Callback<List<CircleMember>> callback);
    }
}
