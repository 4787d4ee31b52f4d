/*
 * Applies a pull-to-refresh result to CircleListActivity. A valid response replaces the whole
 * circles list, creating it on first use, and notifies the adapter. The refresh indicator is
 * stopped on failure and on a valid response, but not when the wrapper or response is null.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;

class CircleListCallback implements Callback<CircleListWrapper> {
    final CircleListRefreshListener parent;

    CircleListCallback(CircleListRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(CircleListWrapper result) {
        if (result != null && result.getResponse() != null) {
            if (parent.activity.circles == null)
                parent.activity.circles = new ArrayList<Circle>();

            parent.activity.listView.onRefreshComplete();
            // Clearing before addAll replaces the rows rather than appending them, so repeated
            // refreshes do not duplicate entries.
            parent.activity.circles.clear();
            parent.activity.circles.addAll(result.getResponse());
            parent.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String err) {
        parent.activity.listView.onRefreshComplete();
        ToastUtils.showError(parent.activity, err);
    }
}
