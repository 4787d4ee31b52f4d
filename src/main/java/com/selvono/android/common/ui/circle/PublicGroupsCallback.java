/*
 * Builds the presenter's full group list from a public-groups response. A synthetic first entry
 * for the current circle comes first, then every returned group. The result is copied into
 * displayedGroups, and the footer is set to its end state. Failures only show an error toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class PublicGroupsCallback implements Callback<MyGroupListWrapper> {
    final GroupSearchPresenter owner;
    
    PublicGroupsCallback(GroupSearchPresenter o) { owner = o; }

    @Override
    public void onSuccess(MyGroupListWrapper m) {
        // This entry sits at index 0 of the list, which the click listener's i-1 mapping reaches
        // at row 1, the row it opens without the IsGroup extra.
        MyGroupEntity all = new MyGroupEntity();
        all.setCircleId(AppModel.getInstance().getCircleApi().getCurrentCircleId());
        all.setCircleName(owner.activity.getString(R.string.all_public));
        owner.allGroups.clear();
        owner.allGroups.add(all);
        // A null or empty response leaves only the synthetic entry in the list.
        if (m.getResponse() != null && m.getResponse().size() > 0) {
            owner.allGroups.addAll(m.getResponse());
        }

        owner.displayedGroups.clear();
        owner.displayedGroups.addAll(owner.allGroups);
        owner.groupAdapter.notifyDataSetChanged();
        owner.footer.setEndText("已加载全部");
        owner.footer.showEnd();
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showErrorToast(owner.activity, message);
    }

}
