/*
 * Collects a display name and optional avatar as the last registration step, then creates the
 * account. Phone, captcha, password and type arrive from SetPswActivity through start. The
 * title-bar right button checks the name and calls loginWithAccount, passing whether type is 4,
 * and UserInfoLoginCallback handles the result. Image picking is delegated to an ImagePicker,
 * which needs onActivityResult forwarded to it. Back and the header's left button both ask before
 * abandoning, each with its own listeners. clearStatus calls BaseActivity.finishAll and nulls
 * three static fields of MatchingCaptchaActivity.
 */
package com.selvono.android.common.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.CustomDialog.AlertDialogBuilder;
import com.selvono.android.common.utils.AppStorage;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.io.File;

/**
 * @ClassName: UserInfoPhoneNumberActivity
 * @Description: 用户信息界面
 */
public class UserInfoPhoneNumberActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener {

    private String phone;

    private String captcha;

    private String pswd;

    /**
     * From the type extra, or 0 when absent; loginWithAccount receives true only when it is 4.
     */
    int userType;

    /**
     * @Fields nameInput : 用户名输入框
     */
    private EditText nameInput = null;

    /**
     * @Fields avatarView : 上传头像
     */
    ImageView avatarView = null;

    /**
     * Sent to loginWithAccount alongside the name; it starts empty and is reset to empty if it is
     * null at submit time.
     */
    String nickname = "";

    /**
     * @Fields avatar : 图片对象
     */
    Bitmap avatar;

    /**
     * @Fields userModel : 用户接口
     */
    private SessionManager userModel = null;

    /**
     * @Fields dialogBuilder : 对话框
     */
    private AlertDialogBuilder dialogBuilder = null;

    /**
     * @Fields exitDialog : 退出确认对话框
     */
    Dialog exitDialog = null;

    /**
     * @Fields loadingDialog : 加载对话框
     */
    Dialog loadingDialog = null;

    /**
     * @Fields avatarFile : 临时文件
     */
    private File avatarFile = null;

    int flag = 0;

    /**
     * Handles avatar picking; onActivityResult forwards results to it.
     */
    ImagePicker imageChooser = new UserInfoImagePickedCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
    }

    void findViews() {
        // Reads the extras before any view setup.
        initContent();
        helper.setRightText("完成");
        // Registers this activity for title-bar clicks; onClick handles header_left and
        // tv_titlebar_right.
        helper.setClickListener(this);
        avatarFile = new File(AppStorage.getTempSubDir(this));
        helper.setTitle("填写个人资料");
        nameInput = (EditText) findViewById(R.id.phoneRegister_userName);
        nameInput.addTextChangedListener(this);
        nameInput.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.phoneRegister_chooiceIcon);
        avatarView.setOnClickListener(this);
        dialogBuilder = new AlertDialogBuilder(this);
        userModel = AppModel.getInstance().getUserApi();
        dialogBuilder = new AlertDialogBuilder(this);
        // Replaced by a new loading dialog on each submit in onClick.
        loadingDialog = UIHelper.showLoadingDialog(this);
    }

    /**
     * @Title: initContent
     * @Description: 读取启动参数
     */
    private void initContent() {
        // Lowercase keys match start; type defaults to 0.
        userType = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("phone");
        captcha = getIntent().getStringExtra("captcha");
        pswd = getIntent().getStringExtra("pswd");
    }

    /**
     * 回退时提示是否放弃
     */
    @Override
    public void onBackPressed() {
        // Shares its title and message with the header_left case, but this path uses
        // UserInfoCancelListener and UserInfoRegisterListener.
        dialogBuilder.setTitle(R.string.activity_settingpassword_hint);
        dialogBuilder.setMessage(R.string.activity_matching_captcha_giveUpCaptcha);
        dialogBuilder.setNegativeButton(R.string.cancel, new UserInfoCancelListener(this));
        dialogBuilder.setPositiveButton(R.string.ok, new UserInfoRegisterListener(this));
        exitDialog = dialogBuilder.create();
        exitDialog.show();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                dialogBuilder.setTitle(R.string.activity_settingpassword_hint);
                dialogBuilder
                        .setMessage(R.string.activity_matching_captcha_giveUpCaptcha);
                dialogBuilder.setNegativeButton(R.string.cancel, new UserInfoDismissListener(
                        this));
                dialogBuilder.setPositiveButton(R.string.ok, new UserInfoRetryListener(this));
                exitDialog = dialogBuilder.create();
                exitDialog.show();
                break;

            case R.id.phoneRegister_chooiceIcon:
                // The keyboard is hidden before the picker dialog opens.
                ToastUtils.hideKeyboard(this);
                imageChooser.showSelectDialog();
                break;

            case R.id.tv_titlebar_right:
                String name = nameInput.getText().toString().trim();
                // The trimmed name must be non-empty; otherwise a hint dialog is shown and nothing
                // is sent.
                if (StringUtil.isEmpty(name)) {
                    UIHelper.showSimpleDialog(
                            context,
                            getResources().getString(
                                    R.string.activity_settingpassword_hint),
                            getResources().getString(
                                    R.string.activity_register_nameNull));
                } else {
                    // Null guard, so loginWithAccount gets a string on this path.
                    if (nickname == null) {
                        nickname = "";
                    }
                    loadingDialog = LoadingDialogHelper.showLoading(this,
                            getResources()
                                    .getString(R.string.activity_register_hold));
                    loadingDialog.show();
                    // Sends phone, name, nickname, captcha and password; the last argument is true
                    // only for type 4.
                    userModel.loginWithAccount(this, new UserInfoLoginCallback(
                            this), phone, name, nickname, captcha, pswd,
                            userType == 4);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 用户选择图库处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, so the picker can handle replies to the requests it started.
        imageChooser.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description: 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfophonenumber;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.toString().trim().length();
    }

    @Override
    public void afterTextChanged(Editable edt) {

    }

    /**
     * Closes the registration screens and drops the captcha screen's statics.
     */
    static void clearStatus() {
        BaseActivity.finishAll();
        // isExiting is left unchanged; MatchingCaptchaActivity resets it in findViews.
        MatchingCaptchaActivity.captchaHandler = null;
        MatchingCaptchaActivity.captchaInput = null;
        MatchingCaptchaActivity.phoneNumber = null;
    }

    /**
     * @Description: 静态启动
     */
    public static void start(Context context, String phone, String captcha,
            String password, int value) {
        // Keys must match initContent; value becomes userType.
        Intent intent = new Intent(context, UserInfoPhoneNumberActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("captcha", captcha);
        intent.putExtra("pswd", password);
        intent.putExtra("type", value);
        context.startActivity(intent);
    }

}
