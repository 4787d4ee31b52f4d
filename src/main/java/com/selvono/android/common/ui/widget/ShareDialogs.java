/*
 * Builds a bottom share sheet and routes each choice to a sharing path. createShareDialog wires
 * one ShareClickListener to every button. A click dismisses the sheet, maps the button to a
 * shareType code and, based on the target passed when the sheet was built, calls performShare or
 * shareToActivity. Those either fetch share content from the server and finish in a callback
 * (ShareCallback, ShareDetailCallback, ShareActivityCallback), or share straight away through the
 * public static helpers, which call AppModel's share helper. Any path that shows the loading
 * dialog closes it, either directly or in its callback.
 */
package com.selvono.android.common.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleGroupInviteContent;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.ShareActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 
 * <p>
 * Title: ShareDialogs.java
 * </p>
 * <p>
 * Description:分享框
 * </p>
 */
public class ShareDialogs {

	/**
	 * 创建分享对话框
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            分享类别（1显示复制链接，2隐藏）
	 * @param target
	 *            分享目标
	 * @param detail
	 *            动态详情
	 * @param image
	 *            图片地址
	 * @param cicrcleId
	 *            id
	 * @param ci
	 *            邀请内容
	 * @return
	 */
	public static Dialog createShareDialog(Context context, int type, int target,
			DynamicDetail detail, String image, int cicrcleId, CircleGroupInviteContent ci) {
		View contentview = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
		Dialog dialog = new Dialog(context, R.style.bottom_dialog);
		LinearLayout ml = (LinearLayout) contentview.findViewById(R.id.lin_share_main);
		// 分享到群组
		TextView tvGroup = (TextView) contentview.findViewById(R.id.tv_share_to_group);
		// 分享到微信朋友
		TextView tv_share_to_wx_friends = (TextView) contentview
				.findViewById(R.id.tv_share_to_wx_friends);
		// 微信
		TextView tv_share_to_weixin = (TextView) contentview.findViewById(R.id.tv_share_to_weixin);
		// qq空间
		TextView tv_share_to_qzon = (TextView) contentview.findViewById(R.id.tv_share_to_qzon);
		// 腾讯微博
		TextView tv_share_to_tx_weibo = (TextView) contentview
				.findViewById(R.id.tv_share_to_tx_weibo);
		// 新浪微博
		TextView tv_share_to_sina_weibo = (TextView) contentview
				.findViewById(R.id.tv_share_to_sina_weibo);
		// 人人
		TextView tv_share_to_renren = (TextView) contentview.findViewById(R.id.tv_share_to_renren);
		// 复制
		TextView tv_copy_url = (TextView) contentview.findViewById(R.id.tv_copy_url);
		// A type other than 1 or 2 leaves the copy view as the layout defines it.
		if (type == 1) {
			tv_copy_url.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			tv_copy_url.setVisibility(View.GONE);
		}

		// 取消
		TextView tvCancel = (TextView) contentview.findViewById(R.id.tv_cancel);
		// A single listener serves all buttons and tells them apart by view id. target is stored
		// as its source.
		ShareClickListener listener = new ShareClickListener(context, dialog, target, detail, image,
				cicrcleId, ci);
		tvGroup.setOnClickListener(listener);
		tv_share_to_wx_friends.setOnClickListener(listener);
		tv_share_to_weixin.setOnClickListener(listener);
		tv_share_to_qzon.setOnClickListener(listener);
		tv_share_to_tx_weibo.setOnClickListener(listener);
		tv_share_to_sina_weibo.setOnClickListener(listener);
		tv_share_to_renren.setOnClickListener(listener);
		tvCancel.setOnClickListener(listener);
		tv_copy_url.setOnClickListener(listener);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		int width = UIHelper.getScreenWidth(context);
		// The window is full-screen with a transparent background, so only the panel inside is
		// visible.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		LinearLayout.LayoutParams lll = (LinearLayout.LayoutParams) ml.getLayoutParams();
		// The panel is narrowed to the screen width minus the horizontal padding dimension twice.
		// For example, 1080 − 2×30 = 1020 px.
		lll.width = width
				- context.getResources().getDimensionPixelSize(R.dimen.share_dialog_padding_h) * 2;
		ml.setLayoutParams(lll);
		window.setBackgroundDrawableResource(R.color.transparent);
		window.setAttributes(lp);
		window.setContentView(contentview, new LinearLayout.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * 分享点击事件
	 * 
	 * @param context
	 *            上下文
	 * @param shareType
	 *            分享类别
	 * @param target
	 *            分享目标ID
	 * @param detail
	 *            动态详情
	 * @param image
	 *            图片地址
	 * @param cicrcleId
	 *            id
	 * @param ci
	 *            邀请内容
	 */
	private static void performShare(Context context, int shareType, final int target,
			DynamicDetail detail, String image, int cicrcleId, CircleGroupInviteContent ci) {
		// The loading dialog is shown first. Targets 2, 3 and 5 dismiss it at once, while 1 and 4
		// pass it to the callback, which dismisses it when the request ends.
		final Dialog loading = UIHelper.showLoadingDialog(context);
		loading.show();
		if (target == 1) {
			// The context is cast to Activity here, so a context that is not an Activity throws
			// ClassCastException.
			AppModel.getInstance()
					.getShareApi()
					.loadShareContent((Activity) context,
							new ShareCallback(loading, context, shareType));
		} else if (target == 2 || target == 3) {
			loading.dismiss();
			// Targets 2 and 3 share the given dynamic with no server request; null content lets
			// shareDynamic choose the text.
			shareDynamic(context, detail, shareType, null, image);
		} else if (target == 4) {
			ShareDetailCallback cb = new ShareDetailCallback(loading, detail, shareType, context);
			AppModel.getInstance().getShareApi()
					.loadShareContent((Activity) context, cb);
		} else if (target == 5) {
			loading.dismiss();
			// The invite content must be non-null for this target, because shareGroupInvite reads
			// its fields without a check.
			shareGroupInvite(context, ci, shareType, cicrcleId, "邀请好友");
		}
	}

	/**
	 * 
	 * 分享下载地址
	 * 
	 * @param context
	 * @param sc
	 * @param type
	 */
	public static void shareContent(Context context, ShareContent sc, int type, String content,
			String tile) {
		// When no content is given, the server-supplied share text is used.
		if (content == null) {
			content = sc.getShareContent();
		}
		// With an empty download URL nothing is shared, and the user gets no message.
		if (!StringUtil.isEmpty(sc.getDownloadUrl())) {
			AppModel.getInstance()
					.getShareHelper()
					.shareAppLink(context, type, content,
							context.getString(R.string.app_name), sc.getLogo(),
							sc.getDownloadUrl(), tile);
		}
	}

	/**
	 * 分享话题详情
	 * 
	 * @param context
	 * @param detail
	 */
	public static void shareDynamic(Context context, DynamicDetail detail, int type,
			String content, String pic) {
		// A null detail makes the whole call do nothing.
		if (detail != null) {
			if (content == null) {
				// The abstract is preferred, and the full content is used only when the abstract
				// is empty.
				if (!StringUtil.isEmpty(detail.getAbstract())) {
					content = detail.getAbstract();
				} else {
					content = detail.getContent();
				}
			}
			// Without an explicit picture, the first image of the dynamic is used if it has any.
			if (pic == null
					&& (detail.getImages() != null && detail.getImages().size() > 0))
				pic = ((DynamicImage) detail.getImages().get(0)).getImageUrl();

			AppModel.getInstance()
					.getShareHelper()
					.shareMessage(context, type, pic, content,
							detail.getShareUrl(), detail.getTitle(), detail.getId(),
							null, null, "分享");
		}
	}

	/**
	 * 带图片分享
	 * 
	 * @param context
	 * @param pic
	 * @param desc
	 * @param url
	 * @param id
	 */
	public static void shareWithImage(Context context, int type, String pic, String title,
			String desc, String url, int id, String tile) {
		// With no image URL, a bundled bitmap is decoded and passed instead, so the share still
		// has a picture.
		if (StringUtil.isEmpty(pic)) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.circlelist_head);
			AppModel.getInstance().getShareHelper()
					.shareMessage(context, type, null, title, desc, url, id, null, bmp, tile);
		} else {
			AppModel.getInstance().getShareHelper()
					.shareMessage(context, type, pic, title, desc, url, id, null, null, tile);
		}
	}

	/**
	 * 分享群邀请（微信）
	 * 
	 * @param content
	 * @param type
	 * @param id
	 * @param tile
	 */
	public static void shareGroupInvite(Context context, CircleGroupInviteContent content,
			int type, int id, String tile) {
		String pic = content.getCircleIcon();
		// For example, a member count of 12 gives a second line reading "成员：12人".
		String title = "群主：" + content.getNickName() + "\n成员：" + content.getMemberCount() + "人";
		String desc = content.getInviteUrl();
		String url = content.getContent();
		// As in shareWithImage, an empty icon URL falls back to the bundled bitmap.
		if (StringUtil.isEmpty(pic)) {
			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.circlelist_head);
			AppModel.getInstance().getShareHelper()
					.shareMessage(context, type, null, title, desc, url, id, null, bmp, tile);
		} else {
			AppModel.getInstance().getShareHelper()
					.shareMessage(context, type, pic, title, desc, url, id, null, null, tile);
		}
	}

	/**
	 * 分享到某人平台的activity
	 * 
	 * @param context
	 * @param type
	 */
	private static void shareToActivity(Context context, final int type, int target,
			DynamicDetail dd, String image) {
		// Target 1 fetches content before opening the activity, targets 2 and 3 open it at once,
		// and any other target only closes the loading dialog.
		final Dialog loading = UIHelper.showLoadingDialog(context);
		loading.show();
		if (target == 1) {
			// ShareActivityCallback gets target as its "type" extra and this method's type as
			// "shareType".
			AppModel.getInstance()
					.getShareApi()
					.loadShareContent((Activity) context,
							new ShareActivityCallback(loading, context, target, type));
		} else if (target == 2 || target == 3) {
			loading.dismiss();
			if (dd != null) {
				Intent intent = new Intent(context, ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", target);
				// When the content is empty, it is filled from the abstract on the caller's own
				// object before it goes into the intent.
				if (StringUtil.isEmpty(dd.getContent())) {
					dd.setContent(dd.getAbstract());
				}
				bundle.putSerializable("dynamicDetail", dd);
				bundle.putInt("shareType", type);
				bundle.putString("imageUrl", image);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		} else {
			loading.dismiss();
		}
	}

	/**
	 * 加载登陆二维码图片
	 * 
	 * @param id
	 * @param cb
	 */
	public static void loadShareImage(Activity context, int id, Callback<Bitmap> cb) {
		// The invite content for group id is requested, and the result reaches cb through an
		// InviteQrCallback that wraps it.
		AppModel.getInstance().getMyGroupApi()
				.getInviteContent(context, new InviteQrCallback(cb, context), id);
	}

	/**
	 * <p>
	 * Title: ShareClickListener.java
	 * </p>
	 * <p>
	 * Description:分享按钮事件
	 * </p>
	 */
	static class ShareClickListener implements View.OnClickListener {
		/** 分享类型 */
		int shareTarget;
		/** 动态详情 */
		DynamicDetail detail;
		/** 图片URL */
		String text;
		/** 上下文 */
		Context context;
		/** 分享对话框 */
		Dialog dialog;
		/** 圈子ID */
		int extraId;
		/** 分享来源 */
		int source;
		/** 圈子邀请内容 */
		CircleGroupInviteContent inviteContent;

		/**
		 * 构造函数
		 * 
		 * @param context
		 *            上下文
		 * @param dialog
		 *            分享对话框
		 * @param source
		 *            分享来源
		 * @param detail
		 *            动态详情
		 * @param text
		 *            图片URL
		 * @param extraId
		 *            圈子ID
		 * @param inviteContent
		 *            圈子邀请内容
		 */
		public ShareClickListener(Context context, Dialog dialog, int source, DynamicDetail detail,
				String text, int extraId, CircleGroupInviteContent inviteContent) {
			this.dialog = dialog;
			this.context = context;
			this.source = source;
			this.detail = detail;
			this.text = text;
			this.extraId = extraId;
			this.inviteContent = inviteContent;
		}

		@Override
		public void onClick(View v) {
			// The sheet is dismissed before any sharing starts, for every button including cancel.
			if (dialog != null)
				dialog.dismiss();
			// Each button sets its own shareType code. Weixin, wx_friends, qzon and sina go
			// through performShare; tx_weibo and renren open ShareActivity through
			// shareToActivity.
			switch (v.getId()) {
				case R.id.tv_share_to_weixin:// 分享到微信好友
					shareTarget = 3;
					performShare(context, shareTarget, source, detail, text, extraId,
							inviteContent);
					break;
				case R.id.tv_share_to_wx_friends:// 分享到微信朋友
					shareTarget = 8;
					performShare(context, shareTarget, source, detail, text, extraId,
							inviteContent);
					break;
				case R.id.tv_share_to_qzon:// 分享到QQ空间
					shareTarget = 1;
					performShare(context, shareTarget, source, detail, text, extraId,
							inviteContent);
					break;
				case R.id.tv_share_to_tx_weibo:// 分享到腾讯微博
					shareTarget = 4;
					shareToActivity(context, shareTarget, source, detail, text);
					break;
				case R.id.tv_share_to_sina_weibo:// 分享到新浪微博
					shareTarget = 2;
					performShare(context, shareTarget, source, detail, text, extraId,
							inviteContent);
					break;
				case R.id.tv_share_to_renren:// 分享到人人
					shareTarget = 5;
					shareToActivity(context, shareTarget, source, detail, text);
					break;
				case R.id.tv_copy_url:// 复制
					// Copying fetches share content and hands this listener to ShareLinkCallback.
					AppModel.getInstance().getShareApi()
							.loadShareContent((Activity) context, new ShareLinkCallback(this));
					break;
				// The cancel button falls through to here, so its only effect is the dismissal
				// above.
				default:
					break;
			}
		}
	}
}
