/*
 * Callback that shares a dynamic's text as an app link once the server's share content arrives. It
 * closes the loading dialog, replaces the server's share text with the detail content and picks a
 * title. It then calls the share helper with the logo and download URL from the response. On
 * failure it shows the reason as a toast.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

/**
 * 
 * <p>
 * Title: ShareDetailCallback.java
 * </p>
 * <p>
 * Description:活动分享回调
 * </p>
 */
class ShareDetailCallback implements Callback<ShareContentWrapper> {
	/** 加载框 */
	private final Dialog dialog;
	/** 活动详情 */
	private final DynamicDetail detail;
	/** 分享类别 */
	private final int shareType;
	/** 上下文 */
	private final Context context;

	/**
	 * 构造函数
	 * 
	 * @param dialog
	 *            加载框
	 * @param detail
	 *            活动详情
	 * @param shareType
	 *            分享类别
	 * @param context
	 *            上下文
	 */
	ShareDetailCallback(Dialog dialog, DynamicDetail detail, int shareType, Context context) {
		this.dialog = dialog;
		this.detail = detail;
		this.shareType = shareType;
		this.context = context;
	}

	@Override
	public void onSuccess(ShareContentWrapper data) {
		// The dismissal happens before the null check, so the dialog closes even when nothing is
		// shared.
		dialog.dismiss();
		if (data == null || data.getResponse() == null) {
			return;
		}
		ShareContent sc = data.getResponse();
		// This changes the response object so its share text matches the dynamic being shared.
		sc.setShareContent(detail.getContent());
		String tile = context.getString(R.string.app_name);
		// The title defaults to the app name. For share type 8 only, the dynamic's content is used
		// as the title as well.
		if (shareType == 8) {// 分享到微信朋友
			tile = detail.getContent();
		}
		// The text comes from detail, while the image and link come from the server response.
		// detail must be non-null here.
		AppModel.getInstance()
				.getShareHelper()
				.shareAppLink(context, shareType, detail.getContent(), tile,
						sc.getLogo(), sc.getDownloadUrl(), "分享");

	}

	@Override
	public void onFailure(String reason) {
		dialog.dismiss();
		ToastUtils.showToast(context, reason);
	}
}
