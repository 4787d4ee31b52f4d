/*
 * Fills the personal album after the user detail loads. It builds the list header from the user,
 * resets the dynamic list from the detail's dynamics, puts the placeholder first when the album is
 * the user's own, records the id and add time of the last item, reports how many real items loaded
 * and redraws the list.
 */
package com.selvono.android.common.ui.circle;

import android.widget.ListView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Fills the personal album with the loaded user detail and its first dynamics.
 */
class PersonalAlbumUserCallback implements Callback<UserDetailWrapper> {

    final PersonalAlbumActivity activity;

    PersonalAlbumUserCallback(PersonalAlbumActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(UserDetailWrapper userDetailWrapper) {

        // A null wrapper or response returns at once, leaving the header, list and counters
        // unchanged and showing no error.
        if ((userDetailWrapper == null) || (userDetailWrapper.getResponse() == null)) {
            return;
        }

        activity.userDetail = userDetailWrapper.getResponse();
        activity.header = new CircleDynamicListHeader(activity, activity.userDetail, true, activity.publicFlag);
        ((ListView) activity.dynamicList.getRefreshableView()).addHeaderView(activity.header);
        // Clearing first makes this a full reload, not an append.
        activity.dynamicDetails.clear();

        if ((activity.userDetail.getDynamics() == null) || (activity.userDetail.getDynamics().size() <= 0)) {
            if (activity.isOwnAlbum) {
                // With no dynamics, the user's own album gets only the placeholder row, which the
                // adapter shows as the "today" post entry; other albums stay empty.
                activity.dynamicDetails.add(activity.placeholderDynamic);
            }
        } else {
            activity.dynamicDetails.addAll(activity.userDetail.getDynamics());

            if (activity.isOwnAlbum) {
                // Inserted at index 0 after adding, so the placeholder is the first row and the
                // last element is still a real dynamic.
                activity.dynamicDetails.add(0, activity.placeholderDynamic);
            }

            // Set only when real dynamics exist; with an empty album, lastId and lastTime keep
            // their old values.
            activity.lastId = activity.dynamicDetails.get(activity.dynamicDetails.size() - 1).getId();
            activity.lastTime = activity.dynamicDetails.get(activity.dynamicDetails.size() - 1).getAddTime();
        }

        // the placeholder item is not counted as loaded data
        if (activity.isOwnAlbum) {
            // For example, the user's own album with 10 dynamics holds 11 items and reports 10,
            // and an empty own album reports 0.
            activity.onDynamicsLoaded(activity.dynamicDetails.size() - 1);
        } else {
            activity.onDynamicsLoaded(activity.dynamicDetails.size());
        }

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String info) {
        // Only the error is shown; the list is not touched.
        ToastUtils.showError(activity.context, info);
    }
}
