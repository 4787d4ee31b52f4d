/*
 * Drives quick login across the phone-number screen and the captcha screen. onNextClick sends the
 * number to updateStatus, and BindStatusCallback decides whether the captcha step opens.
 * bindCaptchaView must run before the captcha button is pressed, because it creates loginDialog,
 * which QuickLoginClickListener, the captcha callback and login all show or dismiss. loginDialog
 * and context are static, so they are shared by every instance and by the callback classes.
 */
package com.selvono.android.common.ui.launch.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.ui.base.RegisterStepBase;
import com.selvono.android.common.ui.launch.MatchingCaptchaActivity;
import com.selvono.android.common.ui.launch.RegisterPhoneNumberActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.tongshiquan.R;

public class QuickLoginPresenter extends RegisterStepBase {
	Dialog waitDialog;
	/**
	 * Static so that login, LoginCallback and LoginCircleCallback can reach it without a
	 * presenter. It is assigned in bindCaptchaView.
	 */
	static Dialog loginDialog;
	static Context context;

	/**
	 * Read by QuickLoginCaptchaCallback once the captcha matches, to choose between login and
	 * password setup. It starts false.
	 */
	boolean needLogin = false;

	View.OnClickListener clickListener;

	Callback<LoginWrapper> loginCallback;

	/**
	 * Passed unchanged to updateStatus.
	 */
	int type;

	public QuickLoginPresenter(RegisterPhoneNumberActivity activity, int type) {
		super(activity);

		clickListener = new QuickLoginClickListener(this);
		loginCallback = new LoginCallback(this);
		waitDialog = LoadingDialogHelper.showLoading(
				phoneActivity,
				phoneActivity.getString(R.string.activity_register_hold));
		this.type = type;
	}

	@Override
	public void onNextClick(View v) {
		waitDialog.show();
		AppModel
				.getInstance()
				.getUserApi()
				.updateStatus(phoneActivity,
						new BindStatusCallback(this),
						getPhoneNumber(), type);
	}

	public void bindCaptchaView(MatchingCaptchaActivity v) {
		loginDialog = LoadingDialogHelper.showLoading(v,
				v.getString(R.string.activity_register_hold));
		// invoke the implement method on super class.
		super.setCaptchaActivity(v, clickListener);
	}

	public static void login(Context c, String phone, String captcha,
			String referralcode, Callback<LoginWrapper> callback) {
		// Any exception is only printed and never passed on, including a ClassCastException when c
		// is not an Activity.
		try {
			// Saved before the request because LoginCallback and LoginCircleCallback read it for
			// their toasts and for the next screen.
			context = c;
			loginDialog.show();
			AppModel
					.getInstance()
					.getUserApi()
					.loginWithAccount((Activity) c, callback, phone,
							"",
							"",
							captcha,
							referralcode,
							true);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
