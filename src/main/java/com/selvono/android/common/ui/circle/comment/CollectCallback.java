/*
 * Reports the result of a collect request made by DynamicImageAdapter as a toast on the adapter's
 * activity. Success shows a fixed confirmation text and failure shows the error message; the
 * response wrapper is not read.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CollectCallback implements Callback<EntityWrapper> {
    final DynamicImageAdapter adapter;
    
    CollectCallback(DynamicImageAdapter a) { adapter = a; }

    @Override
    public void onSuccess(EntityWrapper w) {
        ToastUtils.showToast(adapter.activity, "已收藏");
    }

    @Override
    public void onFailure(String m) {
        ToastUtils.showErrorToast(adapter.activity, m);
    }
}
