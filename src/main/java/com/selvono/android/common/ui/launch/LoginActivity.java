/*
 * Phone-and-password login screen that also offers third-party login, registration and a "problem"
 * link, all routed to one LoginClickListener. start() stores the caller's LoginCallback in a
 * static field and passes isLeftClickFinishAll, which decides whether back closes only this screen
 * or everything in the activities list. The login button is enabled only while the phone field has
 * text. A receiver for the "com.selvono.android.finish" action is registered in findViews and
 * unregistered in onDestroy. performLogin either hands control to the stored callback and closes,
 * or loads the circle list through LoginCircleListCallback.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.ShareHelper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Returns 0 because onCreate sets activity_logins with setContentView itself.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
    //登录成功之后的回调
    public interface LoginCallback {
        /**
         * Called by performLogin in place of loading the circle list.
         */
        void onSuccess();
    }

    private View sinaLoginView; // 新浪微博登陆
    private View qqLoginView;// qq登陆
    private View wxLoginView;// 微信登陆
    private TextView problemText;// 登陆遇到问题
    private Button registerButton;// 注册按钮
    private Button clearPhoneButton;
    Button clearPasswordButton;
    private Button loginButton;

    /**
     * Phone field length after and before each edit; only currentLength drives the clear button
     * and the login button.
     */
    private int currentLength;
    private int previousLength;
    EditText phoneNumberInput, passwordInput;
    ShareHelper userProvider;
    SessionManager loginService;

    Dialog loadingDialog;

    /**
     * true finishes everything on back; false finishes only this screen with an exit animation.
     */
    boolean leftClickFinishAll;

    /**
     * Every start() call overwrites this, including with null from start(Context), so the latest
     * caller wins; the shown code never clears it after use.
     */
    static LoginCallback loginCallback;
    int loginType;
    String phoneNumber;
    IntentFilter finishFilter = new IntentFilter();
    BroadcastReceiver finishReceiver = new LoginFinishReceiver(this);//结束activity

    Map<String, Boolean> flagMap = new HashMap<String, Boolean>();

    View.OnClickListener clickListener = new LoginClickListener(this);

    ShareHelper.ShareResultCallback userChangeListener = new ThirdAccountLoginCallback(this);

    Callback<LoginWrapper> loginResultCallback = new LoginResultCallback(this);


    /**
     * Shortcut for no callback and back closing only this screen.
     */
    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, LoginCallback loginCallback) {
        start(context, loginCallback, false);
    }

    /**
     * 跳转到登录页
     */
    public static void start(Context context, LoginCallback loginCallback2, boolean leftClickFinishAll) {
        // Set before the activity launches so the new instance can read it from performLogin.
        loginCallback = loginCallback2;
        boolean actFlag = context instanceof Activity;
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an Activity has no task to join, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!actFlag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("isLeftClickFinishAll", leftClickFinishAll);
        context.startActivity(intent);
        if (actFlag) {
            // The caller is finished only for leftClickFinishAll; the enter animation runs either
            // way.
            if (leftClickFinishAll) ((Activity) context).finish();
            UIHelper.startActivityAnimation((Activity) context, UIHelper.AnimDisplayMode.PUSH_LEFT_ENTER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);
        findViews();
        initContent();
    }

    private void findViews() {
        finishFilter.addAction("com.selvono.android.finish");
        registerReceiver(finishReceiver, finishFilter);
        // Adds this screen to BaseActivity's shared activities list, alongside the
        // finish-broadcast receiver registered above.
        activities.add(this);

        sinaLoginView = findViewById(R.id.btn_login_sina);
        qqLoginView = findViewById(R.id.btn_login_qq);
        wxLoginView = findViewById(R.id.btn_login_wx);
        problemText = (TextView) findViewById(R.id.problem);
        registerButton = (Button) findViewById(R.id.btn_register);

        TextView titleView = (TextView) findViewById(R.id.header_title);
        TextView tittle = (TextView) findViewById(R.id.tittle);
        userProvider = AppModel.getInstance().getShareHelper();
        loginService = AppModel.getInstance().getUserApi();
        tittle.setText(R.string.app_name);
        phoneNumberInput = (EditText) findViewById(R.id.editText_regisiterNumber);
        clearPhoneButton = (Button) findViewById(R.id.register_loginPw_clear);
        clearPasswordButton = (Button) findViewById(R.id.editText_passWordClear);
        clearPhoneButton.setOnClickListener(clickListener);

        loginButton = (Button) findViewById(R.id.registerBtn);
        // Stays disabled until onTextChanged sees at least one character in the phone field.
        loginButton.setEnabled(false);
        passwordInput = (EditText) findViewById(R.id.editText_passWord);

        // This activity watches only the phone field; the password field has its own
        // LoginPasswordWatcher.
        phoneNumberInput.addTextChangedListener(this);
        qqLoginView.setOnClickListener(clickListener);
        sinaLoginView.setOnClickListener(clickListener);
        wxLoginView.setOnClickListener(clickListener);
        problemText.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        clearPasswordButton.setOnClickListener(clickListener);

        loadingDialog = LoadingDialogHelper.showLoading(this, R.string.logining_please_wait);
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    private void initContent() {
        // Defaults to true when the extra is missing, although start() always writes it and
        // start(Context) writes false.
        leftClickFinishAll = getIntent().getBooleanExtra("isLeftClickFinishAll", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot prefill: after the stored number is copied into the field the key is reset to
        // "", so a later resume leaves the user's typing alone.
        String phoneNum = (String) PrefsManager.getInstance().getSharePrefs().getValue("phonenum", 0);
        if (!StringUtil.isEmpty(phoneNum)) {
            phoneNumberInput.setText(phoneNum);
            PrefsManager.getInstance().getSharePrefs().putValue("phonenum", "");
        }
    }

    final void initNetworkError() {
        // The two choices are forgot password and log in with an SMS code; -1 opens the list with
        // nothing checked.
        String items[] = {"忘记密码", "用短信验证码登录"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this, R.layout.login_tvt, items);
        AlertDialog dialog = new AlertDialog.Builder(LoginActivity.this).
                setSingleChoiceItems(adapter, -1, new LoginChoiceDialogListener(this)).create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAll when the screen was started to replace the whole stack, otherwise a plain
        // finish with the exit animation.
        if (leftClickFinishAll) {
            finishAll();
        } else {
            finish();
            UIHelper.startActivityAnimation(this, UIHelper.AnimDisplayMode.PUSH_LEFT_EXIT);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing the first digit (0 to 1) shows the clear button and enables login; deleting the
        // last one hides and disables them again.
        currentLength = s.length();
        if (currentLength > 0) {
            clearPhoneButton.setVisibility(View.VISIBLE);
            loginButton.setEnabled(true);
        } else {
            clearPhoneButton.setVisibility(View.GONE);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in findViews and runs before super.onDestroy.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    final void performLogin() {
        // With a caller's callback, this screen reports success and closes; without one it asks
        // the user API for the circle list instead.
        if (loginCallback != null) {
            loginCallback.onSuccess();
            finish();
        } else {
            AppModel.getInstance().getUserApi().loadCircles(new LoginCircleListCallback(this));
        }
    }

}
