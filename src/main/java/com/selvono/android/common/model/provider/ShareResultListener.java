/*
 * Reports the outcome of a text share made from ShareHelper.TextShareTask as toasts only; there is
 * no completion listener, and cancel does nothing.
 */
package com.selvono.android.common.model.provider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {

    private final ShareHelper.TextShareTask request;

    ShareResultListener(ShareHelper.TextShareTask request) {
        this.request = request;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {

        // The failure toast appears only when StringUtil.isEmpty holds for the throwable's
        // message; errors that carry a message show nothing.
        if (StringUtil.isEmpty(t.getMessage())) {
            ToastUtils.showError(this.request.context, this.request.extra + "失败");
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> reslut) {

        // Type 2 gets no success toast.
        if (this.request.type != 2) {
            ToastUtils.showSuccess(this.request.context, this.request.extra + "成功");
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
