/*
 * Applies loaded circle detail to the list header. A non-null response replaces
 * header.circleDetail. If that detail reports the user already signed in, the sign layout and text
 * are disabled and the text shows the continuous-sign day count.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleHeaderDetailCallback implements Callback<CircleDetailWrapper> {
    final CircleDynamicListHeader header;

    CircleHeaderDetailCallback(CircleDynamicListHeader header) {
        this.header = header;
    }

    @Override
    public void onSuccess(CircleDetailWrapper result) {
        if (result.getResponse() != null) {
            header.circleDetail = result.getResponse();

            // When the user is not signed in, the sign controls keep whatever state they had;
            // nothing here re-enables them.
            if (header.circleDetail.isIsSign()) {
                header.signLayout.setEnabled(false);
                header.signTextView.setEnabled(false);
                header.signTextView.setText("已签到" + header.circleDetail.getContinueSign() + "天");
            }
        }

    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(header.activity, err);
    }
}
