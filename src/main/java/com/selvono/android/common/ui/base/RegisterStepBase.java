/*
 * Base for one step of phone binding, which spans a phone-number page and a captcha page. The
 * constructor ties the step to the phone page and creates its captcha helper. The captcha page and
 * its next-step listener arrive later through setCaptchaActivity, so getCaptcha returns null until
 * then. Subclasses implement onNextClick and may override the title, prompt, button text and
 * isNextEnabled, which default to string resources and true.
 */
package com.selvono.android.common.ui.base;

import android.view.View;

import com.selvono.android.common.ui.launch.MatchingCaptchaActivity;
import com.selvono.android.common.ui.launch.PhoneVerifyHelper;
import com.selvono.android.common.ui.launch.RegisterPhoneNumberActivity;
import com.selvono.android.tongshiquan.R;

/**
 * 手机绑定的步骤基类
 */
public abstract class RegisterStepBase {
	public MatchingCaptchaActivity captchaActivity; // 验证码页面
	public RegisterPhoneNumberActivity phoneActivity; // 验证手机号页面
	public View.OnClickListener nextListener; // 和上一步交互
	public PhoneVerifyHelper captchaHelper; // 获取验证码帮助类

	public abstract void onNextClick(View v);

	public RegisterStepBase(RegisterPhoneNumberActivity activity) {
		this.phoneActivity = activity;
		// The helper keeps a reference to this step, so a verified code opens the captcha page for
		// this step.
		this.captchaHelper = new RegisterCaptchaHelper(this, phoneActivity);
	}

	/**
	 * 获取电话号码
	 * 
	 * @return
	 */
	public String getPhoneNumber() {
		if (phoneActivity != null) {
			// Returns what initContent returns on the phone page, or null when no phone page is
			// set.
			return phoneActivity.initContent();
		}
		return null;
	}

	/**
	 * 获取验证码
	 * 
	 * @return
	 */
	public String getCaptcha() {
		if (captchaActivity != null) {
			// Returns the value of initNetworkError on the captcha page. Before setCaptchaActivity
			// has been called, the result is null.
			return captchaActivity.initNetworkError();
		}
		return null;
	}

	/**
	 * 获取标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return phoneActivity.getString(R.string.activity_phonenumberregister_title);
	}

	/**
	 * 获取验证码文本
	 * 
	 * @return
	 */
	public String getCaptchaPrompt() {
		return phoneActivity.getString(R.string.captrue_promt);
	}

	/**
	 * 确保完成按钮
	 * 
	 * @return
	 */
	public boolean isNextEnabled() {
		return true;
	}

	/**
	 * 获取下一步文本
	 * 
	 * @return
	 */
	public String getNextText() {
		return phoneActivity.getString(R.string.next);
	}

	/**
	 * Links the captcha page to this step. Call it before relying on getCaptcha or nextListener.
	 */
	public void setCaptchaActivity(MatchingCaptchaActivity captchaActivity, View.OnClickListener nextListener) {
		this.captchaActivity = captchaActivity;
		this.nextListener = nextListener;
	}
}
