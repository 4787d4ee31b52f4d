/*
 * Runs the step where the user types the SMS verification code sent to a phone number. start
 * stores the caller's RegisterStepBase in a static field and passes the number and a type through
 * the Intent. findViews then binds that handler to this screen according to type and wires the
 * next button to the handler's nextListener. An SMS content observer stays registered while the
 * screen lives. submitCode sends the number and typed code through loginAsGuest, with
 * MatchingCaptchaResultCallback taking the result. phoneNumber, captchaInput, captchaHandler and
 * isExiting are static, so they outlive the instance until UserInfoPhoneNumberActivity.clearStatus
 * nulls the first three.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.RegisterStepBase;
import com.selvono.android.common.ui.launch.register.QuickLoginPresenter;
import com.selvono.android.common.ui.launch.register.RegisterPhoneNumberPresenter;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.CustomDialog.AlertDialogBuilder;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MatchingCaptchaActivity
 * @Description: 验证码验证界面
 */
public class MatchingCaptchaActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {

    /**
     * Handler for the current flow, shared through a static field because start sets it before the
     * activity exists. findViews reads it, so it must be non-null; for types 4 and 0 it must also
     * be the presenter class that dispatchByType casts it to.
     */
    public static RegisterStepBase captchaHandler;

    /**
     * @Fields phoneNumber : 接收的手机号码
     */
    static String phoneNumber = null;
    
    /**
     * @Fields captchaInput : 验证码输入框
     */
    static EditText captchaInput = null;

    /**
     * Set to false by each findViews and to true when the type 0 exit dialog is opened; being
     * static, the value is shared by every instance.
     */
    static boolean isExiting = false;
    /**
     * @Fields nextButton : 下一步按钮
     */
    private Button nextButton;

    /**
     * @Fields captchaPhoneView : 提示语句
     */
    private TextView captchaPhoneView = null;

    /**
     * @Fields accountModel : 用户接口
     */
    private SessionManager accountModel = null;

    /**
     * @Fields dialogBuilder : 对话框
     */
    private AlertDialogBuilder dialogBuilder = null;

    /**
     * @Fields exitDialog : 退出确认对话框
     */
    Dialog exitDialog = null;

    /**
     * Flow type from the Intent, or -1 when absent. The values 0, 1, 2 and 4 select a binding in
     * dispatchByType, and only 0 makes a back press ask for confirmation.
     */
    int type;

    Map<String, Boolean> stateMap = new HashMap<String, Boolean>();

    /**
     * @Fields resendView : 没有收到验证码提示
     */
    private TextView resendView;

    /**
     * @Fields phoneNumberView : 手机号码
     */
    private TextView phoneNumberView;

    /**
     * @Fields holdDialog : 加载对话框
     */
    private Dialog holdDialog;

    /**
     * @Fields loadingDialog : 加载对话框
     */
    Dialog loadingDialog;

    PhoneVerifyHelper captchaTask = new MatchingCaptchaTaskCallback(this,
            this);

    /**
     * @Fields clickListener : 监听短信内容变化
     */
    public SmsCodeObserver clickListener = new MatchingCaptchaTextCallback(
            this, new Handler());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // findViews looks views up by id, so it runs only after super.onCreate, which has to leave
        // the layout in place.
        super.onCreate(savedInstanceState);

        findViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer added in findViews, so the content resolver stops delivering
        // SMS changes to this destroyed activity.
        getContentResolver().unregisterContentObserver(clickListener);
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    public void findViews() {
        accountModel = AppModel.getInstance().getUserApi();
        holdDialog = LoadingDialogHelper.showLoading(this,
                getResources().getString(R.string.activity_register_hold));

        // Reset because the flag is static and may still be true from an earlier instance that
        // opened the exit dialog.
        isExiting = false;

        // getExtras is non-null when the screen is launched through start, which puts both extras.
        // type falls back to -1 if missing, and dispatchByType binds nothing for that value.
        type = this.getIntent().getExtras().getInt("type", -1);
        // 根据类型分发事件
        dispatchByType();

        // Strips surrounding and inner spaces, so a formatted "138 1234 5678" becomes
        // "13812345678". The extra must be present.
        phoneNumber = getIntent().getExtras().getString("phoneNumber").trim()
                .replace(" ", "");
        // 设置界面的标题
        helper.setTitleRes(R.string.activity_matching_captcha_drawcaptcha);

        captchaPhoneView = (TextView) findViewById(R.id.captcha_show_phoneNumber);
        captchaInput = (EditText) findViewById(R.id.captcha_input_chaptcha);
        captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        captchaInput.addTextChangedListener(this);
        String str1 = "我们已发送验证码短信到这个号码";
        SpannableString spanText = new SpannableString(str1);
        // Colours characters 5 through 9 of the prompt blue (RGB 17,135,255); the end index 10 is
        // exclusive.
        spanText.setSpan(new ForegroundColorSpan(Color.rgb(17, 135, 255)), 5,
                10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        captchaPhoneView.setText(spanText);

        resendView = (TextView) findViewById(R.id.tv_nureceive_verify);
        resendView.setOnClickListener(this);
        phoneNumberView = (TextView) findViewById(R.id.tv_user_phone_num);
        // Shows the cleaned number with a plus sign in front.
        phoneNumberView.setText('+'+
                phoneNumber);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setGravity(Gravity.CENTER);
        // The handler bound by dispatchByType above supplies the next-button listener, so the
        // binding has to happen first.
        nextButton.setOnClickListener(MatchingCaptchaActivity.captchaHandler.nextListener);
        // Stays disabled until onTextChanged sees non-blank input.
        nextButton.setEnabled(false);

        dialogBuilder = new AlertDialogBuilder(this);

        this.getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, clickListener);

        // Created here and shown by submitCode.
        loadingDialog = UIHelper.showLoadingDialog(this);
    }

    /**
     * Shows the loading dialog, then submits the cleaned phone number and the trimmed code from
     * initNetworkError; registeredState is passed along to MatchingCaptchaResultCallback.
     * findViews must have run, because both the dialog and captchaInput are created there.
     */
    final void submitCode(int registeredState) {
        loadingDialog.show();
        AppModel.getInstance().getUserApi().loginAsGuest(MatchingCaptchaActivity.this,
                new MatchingCaptchaResultCallback(
                        MatchingCaptchaActivity.this, registeredState),
                phoneNumber, initNetworkError());
    }

    /**
     * Binds the static handler to this screen. Types 4 and 0 cast it to their presenter and call
     * bindCaptchaView, and types 1 and 2 pass a click or retry listener through
     * setCaptchaActivity. Any other value binds nothing.
     */
    private void dispatchByType() {
        if (type == 4) {
            ((QuickLoginPresenter) captchaHandler)
                    .bindCaptchaView(this);
        } else if (type == 1) {
            MatchingCaptchaActivity.captchaHandler.setCaptchaActivity(this,
                    new MatchingCaptchaClickListener(this));
        } else if (type == 2) {
            MatchingCaptchaActivity.captchaHandler.setCaptchaActivity(this,
                    new MatchingCaptchaRetryClickListener(this));
        } else if (type == 0) {
            ((RegisterPhoneNumberPresenter) captchaHandler)
                    .bindCaptchaView(this);
        }
    }

    /**
     * 重发验证码点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Offers a one-item menu whose only entry asks for the code again;
            // MatchingCaptchaItemClickListener handles the choice.
            case R.id.tv_nureceive_verify:
                //没有收到验证码，重新验证
                MenuSelectorDialog
                        .show(context, new int[] {R.string.again_verify},
                                new int[] {R.id.menu_item_again_verify},
                                new MatchingCaptchaItemClickListener(this));
                break;

            default:
                break;
        }
    }

    /**
     * 回退事件
     */
    @Override
    public void onBackPressed() {
        // Only type 0 asks before leaving; every other type closes the screen at once.
        if (type == 0) {
        	isExiting = true;
            if (type == 0) {
                dialogBuilder.setTitle(R.string.activity_settingpassword_hint);
                dialogBuilder.setMessage(R.string.activity_matching_exitHint);
                // Confirming goes to MatchingCaptchaDismissListener, and cancelling goes to
                // DismissDialogListener.
                dialogBuilder.setPositiveButton(R.string.ok,
                        new MatchingCaptchaDismissListener(this));
                dialogBuilder.setNegativeButton(R.string.cancel,
                        new DismissDialogListener(this));
                exitDialog = dialogBuilder.create();
                exitDialog.show();
            } else {
                initContent();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    /**
     * 有输入时使按钮可用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-blank input enables the next button and enlarges the text to 24. Clearing it
        // back to blank disables the button and restores size 15.
        if (s.toString().trim().length() > 0) {
            captchaInput.setTextSize(24);
            nextButton.setEnabled(true);
        } else {
            captchaInput.setTextSize(15);
            nextButton.setEnabled(false);
        }
    }

    /**
     * @Title: initContent
     * @Description: 返回登录界面
     */
    void initContent() {
        // Returns to LoginActivity and closes this screen. The push-right animation mirrors the
        // push-left that start applies.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        // 切换动画
        UIHelper.startActivityAnimation(this, UIHelper.AnimDisplayMode.PUSH_RIGHT);
    }

    /**
     * @Description: 得到布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_matchingcaptch;
    }

    /**
     * @Title: start
     * @Description: 静态启动
     */
    public static void start(Context context, String number, int type,
            RegisterStepBase captchaHandler) {

        // These keys must match the ones read in findViews.
        Intent intent = new Intent(context, MatchingCaptchaActivity.class);
        intent.putExtra("phoneNumber", number);
        intent.putExtra("type", type);
        // Set before startActivity so the handler is in place when the new instance's onCreate
        // reads it. A later call overwrites it for any instance still running.
        MatchingCaptchaActivity.captchaHandler = captchaHandler;
        // context must be an Activity, because it is cast to one for the animation right after.
        context.startActivity(intent);

        // 启动动画
        UIHelper.startActivityAnimation((Activity) context, UIHelper.AnimDisplayMode.PUSH_LEFT);
    }

    /**
     * 获取输入的验证码
     */
    public String initNetworkError() {
        // Returns the typed code without surrounding whitespace; submitCode passes this value to
        // loginAsGuest.
        String result=captchaInput.getText().toString().trim();
        return result;
    }
}
