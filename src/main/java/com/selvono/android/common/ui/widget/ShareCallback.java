/*
 * Default callback for a share-content request. It closes the loading dialog and, when a response
 * arrives, passes it to ShareDialogs.shareContent. On failure it shows the reason as a toast.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * 
 * <p>
 * Title: ShareCallback.java
 * </p>
 * <p>
 * Description:默认分享回调
 * </p>
 */
class ShareCallback implements Callback<ShareContentWrapper> {
	/** 加载框 */
	private final Dialog dialog;
	/** 上下文 */
	private final Context context;
	/** 分享类别 */
	private final int shareType;

	/**
	 * 构建函数
	 * 
	 * @param dialog
	 *            加载框
	 * @param context
	 *            上下文
	 * @param shareType
	 *            分享类别
	 */
	ShareCallback(Dialog dialog, Context context, int shareType) {
		this.dialog = dialog;
		this.context = context;
		this.shareType = shareType;
	}

	@Override
	public void onSuccess(ShareContentWrapper data) {
		// The dismissal comes first so the loading dialog closes on every path, including the
		// null-response return.
		dialog.dismiss();
		if (data == null || data.getResponse() == null) {
			return;
		}
		ShareContent sc = data.getResponse();
		// Passing null content makes shareContent use the server's own share text, and nothing is
		// shared if the response has no download URL.
		ShareDialogs.shareContent(context, sc, shareType, null, "分享");
	}

	@Override
	public void onFailure(String reason) {
		dialog.dismiss();
		ToastUtils.showToast(context, reason);
	}
}
