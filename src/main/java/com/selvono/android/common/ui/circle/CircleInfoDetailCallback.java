/*
 * Stores freshly loaded circle detail on CircleInfoActivity, broadcasts it through EventPoster so
 * other screens can refresh, and then calls initNetworkError on the activity. A null wrapper or
 * response leaves the old detail in place and posts nothing.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class CircleInfoDetailCallback implements Callback<CircleDetailWrapper> {

    final CircleInfoActivity activity;

    CircleInfoDetailCallback(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleDetailWrapper result) {
        if (result != null && result.getResponse() != null) {
            activity.circleDetail = result.getResponse();
            // The post uses the field assigned just above, so listeners receive the new detail.
            EventPoster.getInstance().postCircleDetailRefresh(activity.circleDetail);
            activity.initNetworkError();
        }
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(activity, err);
    }
}
