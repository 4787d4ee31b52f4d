/*
 * Collects a phone number for one of several registration or login flows. The type extra chooses a
 * RegisterStepBase in initNetworkError. That handler supplies the title, prompt, button text and
 * whether the agreement row shows, and it receives the register click. As the user types,
 * onTextChanged inserts spaces to lay the number out as 3-4-4 and enables the register button only
 * while there is text and the agreement is accepted. On submit the spaces are stripped, and the
 * number must be 11 characters starting with 1 before the handler is called.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.RegisterStepBase;
import com.selvono.android.common.ui.launch.register.QuickLoginPresenter;
import com.selvono.android.common.ui.launch.register.RegisterPhoneNumberPresenter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * @ClassName: RegisterPhoneNumberActivity
 * @Description: 注册输入手机号码界面
 */
public class RegisterPhoneNumberActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the socialType extra, or -1 when absent, and handed to QuickLoginPresenter for
     * type 4.
     */
    private int socialType;

    /**
     * @Fields registerButton : 注册按钮
     */
    private Button registerButton = null;

    /**
     * @Fields phoneInput : 手机号码
     */
    private EditText phoneInput = null;

    /**
     * @Fields clauseView : 注册条款
     */
    private TextView clauseView = null;

    /**
     * @Fields userModel : 用户接口
     */
    private SessionManager userModel = null;

    /**
     * @Fields agreed : 是否同意注册条款
     */
    private boolean agreed = true;

    /**
     * @Fields currentLength : 当前输入的字符的长度
     */
    private int currentLength = 0;

    /**
     * @Fields previousLength : 修改之前的字符长度
     */
    private int previousLength;

    /**
     * @Fields phoneText : 输入的手机号码
     */
    private String phoneText = null;

    /**
     * @Fields launchHandler : 按类型处理注册步骤
     */
    RegisterStepBase launchHandler;

    /**
     * @Fields clearButton : 清空按钮
     */
    private Button clearButton;

    /**
     * @Fields infoLayout : 协议布局
     */
    private LinearLayout infoLayout = null;

    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViews();
    }

    public void findViews() {
        // Must be read before initNetworkError, because the type 4 branch passes socialType to the
        // QuickLoginPresenter constructor.
        socialType = getIntent().getIntExtra("socialType", -1);
        // Creates launchHandler from the type extra. Only types 0, 1, 2 and 4 set it, and every
        // launchHandler call below needs it, so start must be given one of those.
        initNetworkError();

        helper.setTitle(launchHandler.getTitle());

        titleView = (TextView) findViewById(R.id.top_text);
        registerButton = (Button) findViewById(R.id.registerBtn);
        clearButton = (Button) findViewById(R.id.register_loginPw_clear);
        phoneInput = (EditText) findViewById(R.id.editText_regisiterNumber);
        clauseView = (TextView) findViewById(R.id.textView_register_clause);
        infoLayout = (LinearLayout) findViewById(R.id.xy_info);

        // Starts disabled; onTextChanged and onCheckedChanged enable it once there is input and
        // the agreement is accepted.
        registerButton.setEnabled(false);
        registerButton.setOnClickListener(this);
        clauseView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Uses the phone keypad; onTextChanged adds the separating spaces itself.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.addTextChangedListener(this);

        titleView.setText(launchHandler.getCaptchaPrompt());
        // The agreement row is shown only when the handler's isNextEnabled returns true.
        if (launchHandler.isNextEnabled())
            infoLayout.setVisibility(View.VISIBLE);
        else
            infoLayout.setVisibility(View.GONE);
        registerButton.setText(launchHandler.getNextText());

        String clause = "点击上面的注册按钮，即表示你同意《厦门"
                + getResources().getString(R.string.app_name) + "软件许可及服务协议》";
        SpannableString clauseSpan = new SpannableString(clause);
        URLSpan span = new URLSpan("http://www.baidu.com");
        // Links and colours the text from index 16 to the end. The start index therefore depends
        // on the fixed Chinese prefix keeping its length, while the app name inside only moves
        // where the span ends.
        clauseSpan.setSpan(span, 16, clause.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clauseSpan.setSpan(new ForegroundColorSpan(Color.rgb(47, 97, 134)), 16,
                clause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        clauseView.setText(clauseSpan);

        userModel = AppModel.getInstance().getUserApi();
    }

    /**
     * Maps the type extra to a handler: 0 gives a RegisterPhoneNumberPresenter, 1 a
     * RegisterPhoneClickListener, 2 a RegisterPhoneRetryClickListener, and 4 a QuickLoginPresenter
     * with socialType. Any other value leaves launchHandler null.
     */
    private void initNetworkError() {
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                launchHandler = new RegisterPhoneNumberPresenter(this);
                break;
            case 1:
                launchHandler = new RegisterPhoneClickListener(this, this,
                        type);
                break;
            case 2:
                launchHandler = new RegisterPhoneRetryClickListener(this,
                        this, type);
                break;
            case 4:
                launchHandler = new QuickLoginPresenter(this, socialType);
        }
    }

    /**
     * 同意或不同意服务协议
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The button needs both a ticked agreement and at least one character. agreed is stored so
        // onTextChanged can apply the same rule.
        if (isChecked && currentLength > 0) {
            registerButton.setEnabled(true);
        } else {
            registerButton.setEnabled(false);
        }
        agreed = isChecked;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // Length before the edit; onTextChanged compares it with the new length to tell typing
        // from deleting.
        previousLength = s.length();
    }

    /**
     * 判断是否输入，并按号段插入空格
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        currentLength = s.length();

        // Same rule as onCheckedChanged; the clear button is also shown only while there is text.
        if (currentLength > 0 && agreed) {
            clearButton.setVisibility(View.VISIBLE);
            registerButton.setEnabled(true);
        } else {
            clearButton.setVisibility(View.GONE);
            registerButton.setEnabled(false);
        }

        if (currentLength > 0) {
            phoneInput.setTextSize(18);
        } else {
            phoneInput.setTextSize(16);
        }

        // Typing the fourth character inserts a space after the third, so "1381" becomes "138 1".
        // setText re-enters this method, but there the previous length is 4 and the new length 5,
        // so no second space is inserted.
        if (s.length() == 4 && previousLength < currentLength) {
            phoneInput.setText(phoneInput.getText().subSequence(0, 3) + " "
                    + phoneInput.getText().subSequence(3, currentLength));
        }

        // Likewise at nine characters "138 12345" becomes "138 1234 5", which completes the 3-4-4
        // layout of an 11-digit number.
        if (s.length() == 9 && previousLength < currentLength) {
            phoneInput.setText(phoneInput.getText().subSequence(0, 8) + " "
                    + phoneInput.getText().subSequence(8, currentLength));

        }

        // On deletion, trailing spaces are trimmed, so backspacing "138 1" to "138 " leaves "138"
        // and the user need not delete the space separately.
        if (previousLength > currentLength) {
            phoneInput.setText(phoneInput.getText().toString().trim());
        }
        // Moves the cursor to the end, because the text may just have been replaced.
        Editable etext = phoneInput.getText();
        // editText光标置为最后
        Selection.setSelection(etext, etext.length());
    }

    /**
     * @Title: start
     * @Description: 静态启动
     */
    public static void start(Activity activity, int type) {
        // -1 means no social type, and the three-argument form then leaves the extra out.
        start(activity, type, -1);
    }

    public static void start(Activity activity, int type, int socialType) {

        Intent intent = new Intent(activity, RegisterPhoneNumberActivity.class);
        intent.putExtra("type", type);
        // Only positive values are stored; otherwise findViews reads the default -1.
        if (socialType > 0)
            intent.putExtra("socialType", socialType);
        activity.startActivity(intent);

        // 跳转动画
        UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
    }

    /**
     * @Description: 得到布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_registerphonenumber;
    }

    /**
     * 点击事件分发
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.registerBtn:
                // Spaces are removed first, so "138 1234 5678" passes as "13812345678". Anything
                // that is not 11 characters long or does not start with 1 gets the error dialog
                // instead of reaching the handler.
                String num = phoneInput.getText().toString().trim()
                        .replace(" ", "");
                if(num.startsWith("1") && num.length()==11){

                    launchHandler.onNextClick(v);
                }else {
                    UIHelper.showSimpleDialog(context,getResources().getString(R.string.activity_phoenNumber_error),getResources().getString(R.string.activity_phoneNumber_nullity));
                }

                break;

            case R.id.register_loginPw_clear:
                // Clearing fires onTextChanged with length 0, which hides this button and disables
                // registering.
                phoneInput.setText("");
                break;
        }
    }

    /**
     * 获取去掉空格的手机号码
     */
    public String initContent() {
        // Same normalisation as the register check: trimmed, with all spaces removed.
        String result=phoneInput.getText().toString().trim().replace(" ", "");
        return result;
    }
}
