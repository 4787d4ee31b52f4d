/*
 * Reports the outcome of an image share made from ShareHelper.ImageShareTask. Errors and successes
 * become toasts, and each of the three outcomes calls the request's listener onDone when a
 * listener is set, including error and cancel.
 */
package com.selvono.android.common.model.provider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;

class ClientCheckListener implements PlatformActionListener {

    private final ShareHelper.ImageShareTask request;

    ClientCheckListener(ShareHelper.ImageShareTask request) {
        this.request = request;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {

        // Errors are told apart by the throwable's simple class name, so these platform exception
        // classes need not be imported. A missing WeChat client or unsupported timeline, a missing
        // Google+ client and a missing QQ client each get their own string resource; anything else
        // shows the extra text followed by 失败.
        String simpleClassName = t.getClass().getSimpleName();
        String errorMsg = null;
        if ("WechatClientNotExistException".equals(simpleClassName)
                || "WechatTimelineNotSupportedException"
                .equals(simpleClassName)) {
            errorMsg = this.request.context
                    .getString(R.string.wechat_client_inavailable);
        } else if ("GooglePlusClientNotExistException"
                .equals(simpleClassName)) {
            errorMsg = this.request.context
                    .getString(R.string.google_plus_client_inavailable);
        } else if ("QQClientNotExistException".equals(simpleClassName)) {
            errorMsg = this.request.context
                    .getString(R.string.qq_client_inavailable);
        } else {

            errorMsg = this.request.extra + "失败";
        }

        ToastUtils.showError(this.request.context, errorMsg);

        if (this.request.listener != null) {
            this.request.listener.onDone();
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> reslut) {
        // Type 2 shares complete without a success toast, though onDone still runs below.
        if (this.request.type != 2) {
            ToastUtils.showSuccess(this.request.context, this.request.extra + "成功");
        }

        if (this.request.listener != null) {
            this.request.listener.onDone();
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (this.request.listener != null) {
            this.request.listener.onDone();
        }
    }
}
