/*
 * Handles a group list refresh for GroupSearchPresenter. It replaces matchedGroups with the
 * response, copies it into displayedGroups and redraws the adapter. The footer is set to an end
 * state when the result fits in one page or is empty. Failures only show an error toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class GroupListRefreshCallback implements Callback<MyGroupListWrapper> {
    final GroupSearchPresenter owner;
    
    GroupListRefreshCallback(GroupSearchPresenter o) { owner = o; }

    @Override
    public void onSuccess(MyGroupListWrapper m) {
        // The count and displayed list are cleared first, so an empty or null response leaves an
        // empty list.
        owner.itemCount = 0;
        owner.displayedGroups.clear();
        if (m.getResponse() != null && m.getResponse().size() > 0) {
            owner.matchedGroups.clear();
            owner.matchedGroups = m.getResponse();
            owner.itemCount = owner.matchedGroups.size();
            // If the default page size were 20, a response of 20 groups would show the end footer,
            // while 21 would not.
            if (owner.itemCount <= UIHelper.getDefaultPageSize()) {
                owner.footer.showEnd();
                owner.footer.setEndText("已加载全部");
            }
            owner.displayedGroups.addAll(owner.matchedGroups);
            owner.groupAdapter.notifyDataSetChanged();
        } else {
            owner.groupAdapter.notifyDataSetChanged();
            owner.footer.setEndText("很抱歉，无法找到该组。");
            owner.footer.showEnd();
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showErrorToast(owner.activity, message);
    }
}
