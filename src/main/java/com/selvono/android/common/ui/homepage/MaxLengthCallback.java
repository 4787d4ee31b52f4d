/*
 * Shows the R.string.max_lenthg toast whenever LengthLimitFilter reports input past its limit. It
 * does not trim or reject any text itself.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.utils.LengthLimitFilter;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class MaxLengthCallback implements LengthLimitFilter.OverflowListener {
    final SettingMineActivity activity;

    MaxLengthCallback(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverflow() {
        ToastUtils.showToast(activity.context, R.string.max_lenthg);
    }
}
