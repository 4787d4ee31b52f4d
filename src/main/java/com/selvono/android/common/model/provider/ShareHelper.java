/*
 * Handles social sharing and third-party login through ShareSDK for the platform codes mapped by
 * getPlatformName. Construction initializes the SDK and starts a thread that loads invite content;
 * the result comes back through InviteCallbackAdapter into inviteContent and the InviteListener.
 * Text and image shares are wrapped in Runnable tasks and run on one worker thread. On that
 * thread, buildShareParams turns a platform code into the matching ShareSDK parameter object and
 * the platform's share call is made. Shares that need the invite text first go through
 * shareInviteContent, which starts a LocalTextTask with a callback object that carries on with the
 * share.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.InviteContent;
import com.selvono.android.common.model.entity.User;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.tongshiquan.R;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShareHelper {

	private  ThreadPoolExecutor executor;
	Context context;

	public ShareHelper(Context context) {
		this.context = context;
		// One core and one maximum thread feed from an unbounded LinkedBlockingQueue, so share
		// tasks run one at a time in the order they were submitted. Because the queue never fills,
		// the discard-oldest policy is only reached after the executor has been shut down.
		executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
		// The SDK is initialized before the loader thread starts and before any getPlatform call
		// made through this helper.
		ShareSDK.initSDK(context);
		// inviteListener is already set here, because field initializers run before the
		// constructor body.
		loadInviteContent();
	}

	private void loadInviteContent() {
		ShareThread thread = new ShareThread(this);
		thread.start();
	}

	/**
	 * Receives the invite-content result from InviteCallbackAdapter. This class never assigns it,
	 * so the owner of the helper has to set it before the load started in the constructor
	 * completes.
	 */
	InviteListener callback;

	public static interface InviteListener {
		public void onInviteContent(InviteContent content);

		public void onInviteError(String message);
	}

	public static interface ShareResultCallback {
		public void onShareSuccess(String externalUrl, String imageUrl,
				String title, long postMultimediaId);

		public void onShareError(String message);
	}

	/**
	 * Holds a reference to this helper, so a loaded result lands in inviteContent and is then
	 * passed to callback.
	 */
	Callback<InviteContent> inviteListener = new InviteCallbackAdapter(this);
	/**
	 * Latest invite content delivered through inviteListener; it is null until a load succeeds.
	 */
	InviteContent inviteContent;

	public void authorizePlatform(ShareResultCallback callback, Activity mContext,
			int platformType) {

		// Without a network connection the callback gets an empty error message, and neither the
		// dialog nor the authorization is started.
		if (!NetworkUtil.isNetworkAvailable(mContext)) {
			callback.onShareError("");
			return;
		}

		// The loading dialog is shown before authorize and handed to AuthListener together with
		// the callback, which receives the outcome.
		final Dialog dialog = LoadingDialogHelper.showLoading(mContext, "");
		dialog.show();
		Platform plat = ShareSDK.getPlatform(mContext,
				getPlatformName(platformType));
		plat.SSOSetting(false);
		plat.setPlatformActionListener(new AuthListener(this, mContext, dialog, callback));
		plat.authorize();
	}

	public void removeAccounts(Context context) {

		// Clears the stored authorization for codes 2, 1, 4, 5, 3 and 8; the short-message code 7
		// and the QQ code 10 are left untouched.
		Platform wb = ShareSDK.getPlatform(context, getPlatformName(2));
		wb.removeAccount();

		Platform qzone = ShareSDK.getPlatform(context,
				getPlatformName(1));
		qzone.removeAccount();

		Platform tencent = ShareSDK.getPlatform(context,
				getPlatformName(4));
		tencent.removeAccount();

		Platform renren = ShareSDK.getPlatform(context,
				getPlatformName(5));
		renren.removeAccount();

		Platform wechat = ShareSDK.getPlatform(context,
				getPlatformName(3));
		wechat.removeAccount();

		Platform friend = ShareSDK.getPlatform(context,
				getPlatformName(8));
		friend.removeAccount();

	}
	// Maps the app's platform type codes to ShareSDK platform names
	String getPlatformName(int platformType) {
		// Codes without a case, such as 6 or 9, return null, and every caller in this class passes
		// that value straight to ShareSDK.getPlatform.
		String platName = null;
		switch (platformType) {
		case 2:
			platName = SinaWeibo.NAME;
			break;
		case 1:
			platName = QZone.NAME;
			break;
		case 3:
			platName = Wechat.NAME;
			break;
		case 8:
			platName = WechatMoments.NAME;
			break;
		case 4:
			platName = TencentWeibo.NAME;
			break;
		case 5:
			platName = Renren.NAME;
			break;
		case 7:
			platName = ShortMessage.NAME;
			break;
		case 10:
			platName = QQ.NAME;
			break;
		default:
			break;
		}
		return platName;
	}
	public void shareDynamic(Context context, int platformType,
			String posturl, int coterieId, String textCaption,
			String defaultContent, BaseActivity.IntentListener listener) {
		// Always loads the invite content first. ShareCallback receives it and carries the
		// platform, texts, post URL and listener needed to finish the share.
		shareInviteContent(context, new ShareCallback(this, context,
				platformType, textCaption, defaultContent, posturl, listener),
				coterieId);
	}
	public void shareMessage(Context context, int platformType,
			String posturl, String defaultContent, String postTitleUrl,
			String textCaption, int coterieId, BaseActivity.IntentListener listener,
			Bitmap bm, String images) {

		// An empty title URL means the invite content is fetched first through PostResultCallback.
		// Otherwise the image task is queued at once, with no ImageShareProvider.
		if (StringUtil.isEmpty(postTitleUrl)) {
			shareInviteContent(context, new PostResultCallback(this, context,
					platformType, posturl, defaultContent, textCaption, images,listener),
					coterieId);
		} else {
			shareImageTask(context, platformType, posturl, defaultContent,
					postTitleUrl, textCaption, null, bm, images);
		}
	}
	
	public void shareAppLink(Context context, int platformType, String posturl,
			String defaultContent, String postTitleUrl, String textCaption,
			String images) {
		// Arguments go in the constructor's order: postTitleUrl becomes imageUrl, posturl becomes
		// text, textCaption becomes titleUrl, defaultContent becomes title, and images becomes
		// extra.
		executor.execute(new TextShareTask(context, platformType, postTitleUrl,
				posturl, textCaption, defaultContent, images));
	}
	class TextShareTask implements Runnable {
		int type;
		String imageUrl;
		String text;
		String titleUrl;
		String title;
		Context context;
		String extra = "";

		public TextShareTask(Context context, int type, String imageUrl,
				String text, String titleUrl, String title, String extra) {
			this.context = context;
			this.type = type;
			this.imageUrl = imageUrl;
			this.text = text;
			this.titleUrl = titleUrl;
			this.title = title;
			if (!StringUtil.isEmpty(extra)) {
				this.extra = extra;
			}
		}

		@Override
		public void run() {

			// Mode 2 makes Sina Weibo append titleUrl to the text. No bitmap is passed, so Wechat
			// always gets the image URL.
			Platform.ShareParams sp = buildShareParams(type, text, imageUrl, title,
					titleUrl, 2, null);
			Platform plat = ShareSDK.getPlatform(context, getPlatformName(type));
			// ShareResultListener receives the platform's outcome for this task.
			plat.setPlatformActionListener(new ShareResultListener(this));
			plat.share(sp);
			try {
				// Keeps the single worker busy for three seconds after share is called, so the
				// next queued task cannot start sooner. An interrupt ends the wait early and is
				// swallowed.
				Thread.sleep(3000);
			} catch (Exception e) {
			}
		}
	}
	
	public void shareImageTask(Context context, int type, String imageUrl,
			String actualPostContent, String titleUrl, String title,
			ImageShareProvider imageProvider, Bitmap bm, String images) {
		executor.execute(new ImageShareTask(context, type, imageUrl,
				actualPostContent, titleUrl, title, imageProvider, bm, images));
	}
	
	public void shareImage(Context context, int type, String imageUrl,
			String actualPostContent, String titleUrl, String title,Bitmap bm,
			String extra) {
		// Same as shareImageTask, with a null ImageShareProvider and the extra argument stored as
		// the task's extra.
		executor.execute(new ImageShareTask(context, type, imageUrl,
				actualPostContent, titleUrl, title, null, bm, extra));
	}
	
	class ImageShareTask implements Runnable {
		int type;
		String imageUrl;
		String text;
		String titleUrl;
		String title;
		Bitmap imageData;
		ImageShareProvider listener;
		Context context;
		String extra = "";

		public ImageShareTask(Context context, int type, String imageUrl,
				String text, String titleUrl, String title,
				ImageShareProvider imageProvider, Bitmap bm, String extra) {
			this.context = context;
			this.type = type;
			this.imageUrl = imageUrl;
			this.text = text;
			this.titleUrl = titleUrl;
			this.title = title;
			this.listener = imageProvider;
			this.imageData = bm;
			if (!StringUtil.isEmpty(extra)) {
				this.extra = extra;
			}
		}

		@Override
		public void run() {
                  // 1: QZone, 3: Wechat, 8: Wechat moments, 2: Sina Weibo
                  if(type == 1){
                  // For QZone the caller's text is dropped, and buildShareParams fills it through
                  // its StringUtils.a check.
                  text = "";
                  text = "";
                  }else if(type == 3){
                	  if (!StringUtil.isEmpty(text)) {
                		  text = text + "";
                	  }
                  }else if(type == 8){
                	  // Wechat Moments posts the title as its text.
                	  text = this.title;
                  }else if(type == 2){
                  // The Sina Weibo text is rebuilt from the title, the app name and titleUrl. For
                  // title "T", app name "N" and titleUrl "U" the result is "T   N U"; with an
                  // empty title it becomes "NU".
                  if(StringUtil.isEmpty(this.title)){
                  text = ""  +context.getString(R.string.app_name)+""+ titleUrl;
                  }else {
                  text = this.title +"   "+ ""+context.getString(R.string.app_name)+""+" "+ titleUrl;
                  }
                  }
			// Mode 1 keeps the Sina Weibo text built above unchanged. The bitmap lets Wechat send
			// image data when imageUrl is empty.
			Platform.ShareParams sp = buildShareParams(type, text, imageUrl, title,
					titleUrl, 1, imageData);

			Platform plat = ShareSDK.getPlatform(context, getPlatformName(type));
			// ClientCheckListener receives the outcome. Unlike TextShareTask, there is no pause
			// after share, so the next queued task may start at once.
			plat.setPlatformActionListener(new ClientCheckListener(this));

			plat.share(sp);

		}

	}

	/**
	 * Passed into ImageShareTask and kept there in its listener field.
	 */
	public static interface ImageShareProvider {
		public void onDone();
	}
	private Platform.ShareParams buildShareParams(int type, String text, String imageUrl,
			String title, String titleUrl, int how, Bitmap bm) {

		// Stays null for a type without a case, such as 6 or 9, and is returned that way.
		Platform.ShareParams sp = null;

		// A text or title for which StringUtils.a returns true is replaced by the app name before
		// any platform field is filled.
		if (StringUtils.a(text)) {
			text = context.getString(R.string.app_name);
		}
		if (StringUtils.a(title)) {
			title = context.getString(R.string.app_name);
		}

		switch (type) {
		case 2: {
			SinaWeibo.ShareParams weiboParams = new SinaWeibo.ShareParams();
			sp = weiboParams;
			// Mode 2 appends titleUrl with no separator, so text "A" and titleUrl "B" give "AB".
			// Mode 1 uses the text alone, and any other mode leaves the text unset.
			if (how == 2) {

				weiboParams.text = text+ titleUrl;
			} else if (how == 1) {

				weiboParams.text = text;
			}
			weiboParams.imageUrl = imageUrl;

		}
			break;
		case 1: {
			QZone.ShareParams qzoneParams = new QZone.ShareParams();
			sp = qzoneParams;

			qzoneParams.title = title;

			qzoneParams.titleUrl = titleUrl;

			qzoneParams.imageUrl = imageUrl;
			qzoneParams.text = text;
			// QZone gets the app name as site, titleUrl as both titleUrl and siteUrl, and the text
			// repeated as the comment.
			qzoneParams.site = context.getString(R.string.app_name);
			qzoneParams.siteUrl = titleUrl;
			qzoneParams.comment = text;
		}
			break;
		case 5: {
			Renren.ShareParams renrenParams = new Renren.ShareParams();
			sp = renrenParams;
			renrenParams.title = title;
			// Renren shows the app name as its text and moves the caller's text into comment.
			renrenParams.text = context.getString(R.string.app_name);
			renrenParams.titleUrl = titleUrl;
			renrenParams.comment = text;
			renrenParams.imageUrl = imageUrl;
		}
			break;
		case 3: {
			Wechat.ShareParams wechatParams = new Wechat.ShareParams();
			sp = wechatParams;
			// Wechat and Moments share as a web page pointing at titleUrl.
			wechatParams.shareType = Platform.SHARE_WEBPAGE;
			wechatParams.title = title;
			wechatParams.text = text;
			wechatParams.url = titleUrl;
			// Bitmap data is used only when there is no image URL. Otherwise imageUrl is set, even
			// if it is empty, and any bitmap is ignored.
			if (StringUtil.isEmpty(imageUrl) && bm != null) {
				wechatParams.imageData = bm;
			} else {
				wechatParams.imageUrl = imageUrl;
			}
		}
			break;
		case 8: {
			WechatMoments.ShareParams momentsParams = new WechatMoments.ShareParams();
			sp = momentsParams;
			momentsParams.shareType = Platform.SHARE_WEBPAGE;
			momentsParams.title = title;
			momentsParams.text = text;
			momentsParams.imageUrl = imageUrl;
			momentsParams.url = titleUrl;
		}
			break;
		case 4: {
			TencentWeibo.ShareParams tencentParams = new TencentWeibo.ShareParams();
			sp = tencentParams;
			// Tencent Weibo always appends titleUrl to the text, whatever the mode.
			tencentParams.text = text+titleUrl;			
				tencentParams.imageUrl = imageUrl;
			
		}
			break;
		case 7: {
			ShortMessage.ShareParams messageParams = new ShortMessage.ShareParams();
			sp = messageParams;
			// For short messages the imageUrl argument is used as the recipient address, and the
			// title is left empty.
			messageParams.address = imageUrl;
			messageParams.title = "";
			messageParams.text = text;
		}
			break;
		case 10: {
			QQ.ShareParams qqParams = new QQ.ShareParams();
			sp = qqParams;
			qqParams.title = title;
			qqParams.titleUrl = titleUrl;
			qqParams.imageUrl = imageUrl;
			qqParams.text = text;
		}
			break;

		default:
			break;
		}

		return sp;
	}



	public void fetchUserInfo(Callback<User> callback, Activity mContext,
			int platform, String nickName) {
		Platform userFetch = ShareSDK.getPlatform(mContext,
				getPlatformName(platform));
		// UserInfoListener delivers the fetched profile to callback.
		userFetch.setPlatformActionListener(new UserInfoListener(mContext, callback));
		userFetch.showUser(null);
	}

	public void shareInviteContent(Context context,
			Callback<String> shareCallback, int coterieId) {
		// context must be an Activity because it is cast before LocalTextTask is built; any other
		// Context throws ClassCastException.
		new LocalTextTask((Activity) context, shareCallback, context,
				coterieId).start();
	}
}
