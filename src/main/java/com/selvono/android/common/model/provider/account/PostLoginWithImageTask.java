/*
 * Registers an account with an optional avatar, then saves the resulting session. For a non-empty
 * imagePath it decodes the image to read its size, uploads the file with QiNiu and keeps the
 * returned path. If useThirdAccount is set, the stored ThirdAccount under the key login supplies
 * extra credentials. Everything then goes to owner.remoteSource.register, and a non-null response
 * saves the session and phone and starts the user property repository.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicCommentPostImage;
import com.selvono.android.common.model.entity.ThirdAccount;
import com.selvono.android.common.model.entity.qiniu.QiNiuEntity;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.model.util.StringUtil;

/**
 * 带头像登陆
 */
class PostLoginWithImageTask extends BaseLoader {
	private final String imagePath;
	private final boolean useThirdAccount;
	private final String userName;
	private final String password;
	private final String deviceToken;
	private final String clientInfo;
	/**
	 * This is separate from the activity given to BaseLoader; this one supplies the content
	 * resolver and the upload context.
	 */
	private final Activity activity;
	final AccountProvider owner;

	PostLoginWithImageTask(AccountProvider owner, Activity activity,
			Callback callback, String path, Activity activity2,
			boolean useThirdAccount, String userName, String password,
			String deviceToken, String clientInfo) {
		super(activity, callback);
		this.owner = owner;
		this.imagePath = path;
		this.activity = activity2;
		this.useThirdAccount = useThirdAccount;
		this.userName = userName;
		this.password = password;
		this.deviceToken = deviceToken;
		this.clientInfo = clientInfo;
	}

	@Override
	public Object doInBackground() {
		return loginWithImage();
	}

	/**
	 * 带头像登陆
	 */
	public LoginWrapper loginWithImage() {
		LoginWrapper loginWrapper = null;
		DynamicCommentPostImage postImage = null;
		// An empty path skips the image step, so postImage stays null and register receives an
		// empty string as the image URL.
		if (!StringUtil.isEmpty(imagePath)) {
			try {
				Uri imageUri = Uri.parse(imagePath);
				// The bitmap is decoded only to read its width and height; the upload itself works
				// from imagePath.
				Bitmap bm = MediaStore.Images.Media.getBitmap(
						activity.getContentResolver(), imageUri);
				if (bm != null) {
					postImage = new DynamicCommentPostImage();
					postImage.setImageHeight(bm.getHeight());
					postImage.setImageWidth(bm.getWidth());
					QiNiu qiNiu = new QiNiu();
					QiNiuEntity qiNiuEntity = qiNiu.upload(activity, null,
							imagePath);
					if (qiNiuEntity != null) {
						postImage.setImageUrl(qiNiuEntity.getMultimediaPath());
					}
				}
			} catch (Exception e) {
				// Any failure while decoding or uploading is printed and ignored, and registration
				// still goes ahead.
				e.printStackTrace();
			}
		}
		try {
			// When useThirdAccount is false, these defaults are what register receives: empty
			// strings, expireTime 0 and type 0.
			String account = "";
			String accessToken = "";
			String accessTokenSecret = "";
			double expireTime = 0;
			int type = 0;
			if (useThirdAccount) {
				DefaultFileDao dao = new DefaultFileDao(owner.context);
				ThirdAccount thirdAccount = (ThirdAccount) dao
						.readObject("login");
				account = thirdAccount.getAccount();
				accessToken = thirdAccount.getAccessToken();
				accessTokenSecret = thirdAccount.getAccessTokenSecret();
				expireTime = thirdAccount.getExpireTime();
				type = thirdAccount.getType();
			}
			
			loginWrapper = owner.remoteSource.register(userName, password,
					postImage == null ? "" : postImage.getImageUrl(),
					deviceToken, account, accessToken, accessTokenSecret,
					expireTime, type, clientInfo);
			// Success here is judged by a non-null response, not by the meta status that the other
			// login tasks check.
			if (loginWrapper.getResponse() != null) {
				owner.saveLoginSession(loginWrapper.getResponse());
				owner.saveUserPhone(userName);
				AppModel.getInstance().getUserPropertyRepository().start();
			}
		} catch (Exception e) {
			// Any exception during registration, including one from the file read, makes the
			// method return null instead of a wrapper.
			e.printStackTrace();
			return null;
		}
		return loginWrapper;
	}
}
