/*
 * Lets the user set a password during registration or change an existing one, with the type extra
 * choosing the mode. Types 0, 1 and 4 hide the old-password row. Any other type, including the -1
 * that startFinishAll passes, shows the row and calls checkPassword, with SetPswCheckCallback
 * handling the reply. On completion the inputs are checked in turn: the old password where one is
 * needed, a non-empty new password, and a matching confirmation. Types 0 and 4 then carry phone,
 * captcha and the new password on to UserInfoPhoneNumberActivity, while the others submit the
 * change through changeInfo.
 */
package com.selvono.android.common.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * @ClassName: SetPswActivity
 * @Description: 设置新密码界面
 */
public class SetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * @Fields hasOldPsw : 为true时不校验也不提交原密码
     */
    boolean hasOldPsw;

    /**
     * @Fields holdDialog : 加载界面
     */
    private Dialog holdDialog = null;

    /**
     * @Fields completeButton : 完成按钮
     */
    Button completeButton;

    /**
     * @Fields passwordInput : 设置的密码
     */
    EditText passwordInput;

    /**
     * @Fields confirmInput : 重新设置的密码
     */
    EditText confirmInput;

    /**
     * @Fields oldPswInput : 原始密码
     */
    EditText oldPswInput;

    /**
     * @Fields phoneNumber : 当前登录用户的手机号码
     */
    String phoneNumber;

    /**
     * @Fields pswClear : 密码清除
     */
    Button pswClear;

    /**
     * @Fields againClear : 重复密码清除
     */
    Button againClear;

    /**
     * @Fields lastPswClear : 原始密码清除
     */
    Button lastPswClear;

    /**
     * @Fields phone : 接收手机号码
     */
    String phone;

    /**
     * @Fields captcha : 接收验证码
     */
    String captcha;

    /**
     * @Fields type : 接收类型
     */
    int type;

    /**
     * @Fields finishAll : 是否结束前面的所有界面
     */
    boolean finishAll;

    /**
     * @Fields userModel : 用户接口
     */
    private SessionManager userModel = null;

    /**
     * @Fields lastlyLayout : 原密码布局
     */
    View lastlyLayout;

    /**
     * @Fields titleView : 顶部提示
     */
    TextView titleView;

    Boolean hasPassword = false;

    Boolean isEditing = false;

    /**
     * @Fields callback : 检查原密码是否为空的回调
     */
    Callback<PasswordIsNullWrapper> callback = new SetPswCheckCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViews runs first, because initContent reads type and hides or fills views that
        // findViews looks up.
        findViews();
        initContent();
    }

    /**
     * @Title: initContent
     * @Description: 按类型设置标题和原密码输入
     */
    private void initContent() {
        userModel = AppModel.getInstance().getUserApi();
        if (type == 0
                || type == 1
                || type == 4) {
            // Registration flows have no old password, so its row is hidden.
            lastlyLayout.setVisibility(View.GONE);
            titleView.setText(R.string.setpsw_tip);
            helper.setTitleRes(R.string.title_setpsw);
        } else {
            helper.setTitleRes(R.string.title_editpsw);
            // Only the edit path asks whether a password exists; the answer arrives later through
            // callback.
            userModel.checkPassword(SetPswActivity.this, callback);
        }

        // Only startFinishAll puts ISfinishAll; start leaves it out, so finishAll defaults to
        // false.
        finishAll = getIntent().getBooleanExtra("ISfinishAll", false);
        getIntent();
    }

    void findViews() {
        // Capitalised keys match start. startFinishAll puts neither key, so both fields stay null
        // on that path.
        phone = getIntent().getStringExtra("Phone");
        captcha = getIntent().getStringExtra("Captcha");
        // -1 when absent; startFinishAll puts -1 explicitly.
        type = getIntent().getIntExtra("type", -1);

        passwordInput = (EditText) findViewById(R.id.setpsw_psw);
        lastlyLayout = findViewById(R.id.lastly);
        confirmInput = (EditText) findViewById(R.id.setpsw_again_psw);
        oldPswInput = (EditText) findViewById(R.id.setlast_psw);

        pswClear = (Button) findViewById(R.id.psw_clear);
        titleView = (TextView) findViewById(R.id.toptittle);
        againClear = (Button) findViewById(R.id.again_psw_clear);
        lastPswClear = (Button) findViewById(R.id.lastpsw_clear);
        pswClear.setOnClickListener(this);
        lastPswClear.setOnClickListener(this);
        againClear.setOnClickListener(this);
        // The text class with the password variation masks the characters; all three fields get
        // the same pair.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput
                .setOnFocusChangeListener(new SetPswFirstFocusListener(this));
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        oldPswInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput
                .setOnFocusChangeListener(new SetPswSecondFocusListener(this));
        oldPswInput
                .setOnFocusChangeListener(new SetPswThirdFocusListener(this));
        // The watcher fields are declared further down, but they are initialised with the instance
        // before onCreate, so they are non-null here.
        oldPswInput.addTextChangedListener(oldPswWatcher);
        completeButton = (Button) findViewById(R.id.complete);
        completeButton.setOnClickListener(this);

        // 监听输入框中文字是否改变进行状态的切换
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmInput.addTextChangedListener(confirmWatcher);

    }

    /**
     * @Description: 得到布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setpsw;
    }

    /*
     * 根据输入状态动态切换按钮状态
     */
    TextWatcher confirmWatcher = new SetPswConfirmTextWatcher(this);

    TextWatcher passwordWatcher = new SetPswFirstTextWatcher(this);

    TextWatcher oldPswWatcher = new SetPswSecondTextWatcher(this);

    /**
     * 返回、完成等按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮点击事件
            case R.id.header_left:
                // Back is delegated to onBackPressed, and then the push-right exit animation is
                // applied.
                onBackPressed();
                // 返回退出动画
                UIHelper.startActivityAnimation(this, UIHelper.AnimDisplayMode.PUSH_RIGHT);
                break;

            // 删除历史密码
            case R.id.lastpsw_clear:
                oldPswInput.setText("");
                break;

            // 删除密码
            case R.id.psw_clear:
                passwordInput.setText("");
                break;

            // 删除再次输入密码
            case R.id.again_psw_clear:
                confirmInput.setText("");
                break;

            // 完成按钮的点击事件
            case R.id.complete:
                UIHelper.hideKeyboard(passwordInput);
                // The old password is required only when type is not 0, 1 or 4 and hasOldPsw is
                // false. For example, type -1 with hasOldPsw false and an empty field shows
                // "请输入原密码".
                if (hasOldPsw
                        || type == 0
                        || type == 1
                        || type == 4
                        || !StringUtil.isEmpty(oldPswInput.getText().toString()
                                .trim())) {

                    // The new password must be non-empty after trimming.
                    if (!StringUtil.isEmpty(passwordInput.getText().toString()
                            .trim())) {
                        // Both entries are compared after trimming, so a trailing space in only
                        // one of them still matches.
                        if (passwordInput.getText().toString().trim()
                                .equals(confirmInput.getText().toString().trim())) {

                            String oldPsw;
                            // The old password is taken as typed, without trimming.
                            if (hasOldPsw) {
                                oldPsw = "";
                            } else {
                                oldPsw = oldPswInput.getText().toString();
                            }
                            // Registration types replace any typed old password with an empty one;
                            // type 1, for example, reaches changeInfo with an empty old password.
                            if (type == 0
                                    || type == 1
                                    || type == 4) {
                                oldPsw = "";
                            }
                            // Created before the branch; only the changeInfo branch shows it
                            // explicitly and hands it to SetPswSubmitCallback.
                            Dialog loading = LoadingDialogHelper
                                    .showLoading(
                                            this,
                                            getResources()
                                                    .getString(
                                                            R.string.activity_register_hold));
                            // Types 0 and 4 finish registration on the next screen and pass the
                            // trimmed new password; type 1 falls through to changeInfo below.
                            if (type == 0
                                    || type == 4) {
                                UserInfoPhoneNumberActivity.start(
                                        SetPswActivity.this, phone, captcha,
                                        passwordInput.getText().toString()
                                                .trim(), type);

                            } else {
                                loading.show();
                                // Copies the logged-in user's phone into the field before
                                // submitting, so getLogin must return a user on this path.
                                phoneNumber = userModel.getLogin().getPhone();
                                // Sends the old and the trimmed new password; SetPswSubmitCallback
                                // receives the result together with the loading dialog.
                                userModel.changeInfo(SetPswActivity.this,
                                        new SetPswSubmitCallback(
                                                SetPswActivity.this,
                                                loading), oldPsw,
                                        passwordInput.getText().toString()
                                                .trim());
                            }
                        } else {
                            UIHelper.showSimpleDialog(
                                    context,
                                    getResources()
                                            .getString(
                                                    R.string.activity_settingpassword_hint),
                                    getResources()
                                            .getString(
                                                    R.string.activity_original_error));
                        }
                    } else {
                        UIHelper.showSimpleDialog(context, "提示", "请输入新密码");
                    }
                } else {
                    UIHelper.showSimpleDialog(context, "提示", "请输入原密码");
                }
                break;
        }

    }

    /**
     * @Title: start
     * @Description: 静态启动
     */
    public static void start(Context context, String Phone, String Captcha,
            int type) {
        // Keys must match findViews; type selects between setting and changing the password.
        Intent intent = new Intent(context, SetPswActivity.class);
        intent.putExtra("Phone", Phone);
        intent.putExtra("Captcha", Captcha);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Closes every open screen, this one included.
     */
    static void closeAll() {
        BaseActivity.finishAll();
    }

    /**
     * @Title: startFinishAll
     * @Description: 静态启动
     */
    public static void startFinishAll(Context context, boolean finishAll) {
        // Opens in change mode with type -1, so the old-password row is shown and checkPassword is
        // called. Phone and captcha are not passed.
        Intent intent = new Intent(context, SetPswActivity.class);
        intent.putExtra("ISfinishAll", finishAll);
        intent.putExtra("type", -1);
        context.startActivity(intent);
    }

}
