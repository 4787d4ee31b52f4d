/*
 * Quick login for a phone number saved in the "User" shared preferences: it shows the saved avatar
 * and number and asks only for a password. Two openers, changeNumber and renumberPassWord, slide
 * in the same bottom panel, and renumberMode records which one did so that the louBa button either
 * opens LoginActivity or RegisterPhoneNumberActivity in mode 2. panelShown tracks the panel;
 * hidePanel clears it at once and starts the exit animation, whose onAnimationEnd hides the panel
 * and brings the main layout back to the front. The login button sends the saved number and the
 * trimmed password to SessionManager.loginWithPassword, and LoginSaveNumberCallback receives the
 * result.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * This instance is itself the click, touch, text and animation listener for its own views.
 */
public class LoginSaveNumberActivity extends Activity implements TextWatcher,
        View.OnClickListener, View.OnTouchListener, Animation.AnimationListener {

    private Button registerButton;// 注册按钮

    private TextView phoneView;

    private ImageView iconView;

    private DisplayImageOptions displayOptions;

    private LinearLayout loginPanel;
    private LinearLayout activityLayout;
    private Button cancelButton;

    private Button phoneNumberButton;
    private Button louBaLoginButton;
    private Button phoneLoginButton;
    private Button clearPasswordButton;
    private TextView changeNumberView;
    private TextView renumberPasswordView;

    /**
     * Only exitAnimation gets this activity as its listener, so onAnimationEnd handles only the
     * panel's exit.
     */
    private Animation enterAnimation = null;
    private Animation exitAnimation = null;

    /**
     * True from the moment an opener shows the panel until hidePanel or onResume clears it.
     */
    private boolean panelShown = false;

    private EditText passwordInput = null;

    private SessionManager loginService = null;

    /**
     * A new dialog is created on each login tap and stored here.
     */
    Dialog loginDialog = null;
    private Dialog progressDialog = null;

    private boolean renumberMode = false; // 面板是否由 renumberPassWord 打开


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsavenumber);
        // 初始化控件
        initViews();
        // Registers in BaseActivity's static list even though this class extends Activity
        // directly.
        BaseActivity.activities.add(this);
        loginService = AppModel.getInstance().getUserApi();
    }

    @Override
    protected void onResume() {
        // Every resume hides the panel, so the next tap on either opener opens it again.
        panelShown = false;
        // Hides without the exit animation, so the panel is closed instantly whenever the screen
        // returns.
        loginPanel.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * initViews
     *
     * @Title: initViews
     * @return: void
     */
    public void initViews() {
        registerButton = (Button) findViewById(R.id.loginRegister);
        registerButton.setOnClickListener(this);
        changeNumberView = (TextView) findViewById(R.id.changeNumber);
        changeNumberView.setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.loginIcon);
        phoneView = (TextView) findViewById(R.id.loginPhone);
        loginPanel = (LinearLayout) findViewById(R.id.login);
        activityLayout = (LinearLayout) findViewById(R.id.activityLayout);
        activityLayout.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.login_cancel);
        cancelButton.setOnTouchListener(this);
        phoneNumberButton = (Button) findViewById(R.id.login_phoneNumber);
        phoneNumberButton.setOnClickListener(this);
        louBaLoginButton = (Button) findViewById(R.id.login_louBaNumber);
        louBaLoginButton.setOnClickListener(this);
        phoneLoginButton = (Button) findViewById(R.id.phoneLogin);
        phoneLoginButton.setOnClickListener(this);
        phoneLoginButton.setEnabled(false);
        passwordInput = (EditText) findViewById(R.id.loginPassWord);
        clearPasswordButton = (Button) findViewById(R.id.loginPw_clear);
        clearPasswordButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(this);
        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_enter);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_exit);
        exitAnimation.setAnimationListener(this);
        renumberPasswordView = (TextView) findViewById(R.id.renumberPassWord);
        renumberPasswordView.setOnClickListener(this);

        // Reads the same "User" preferences whose "phone" key LaunchActivity checks before opening
        // this screen; an empty icon falls back to the avatar background through displayOptions.
        SharedPreferences sp = getSharedPreferences("User", Context.MODE_PRIVATE);
        String icon = sp.getString("icon", "");
        String phone = sp.getString("phone", "");
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.account_avatar_bg)
                .showImageForEmptyUri(R.drawable.account_avatar_bg)
                .showImageOnFail(R.drawable.account_avatar_bg)
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisc()
                .build();
        ImageLoader.getInstance().displayImage(UIHelper.getThumbnailUrl(icon, true), iconView,
                displayOptions);
        // An empty saved number shows only the "+86 " prefix.
        phoneView.setText("+86 " + phone);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeNumber:
                // A second tap on the same opener while the panel is open closes it instead.
                if (!panelShown) {
                    renumberMode = false;
                    phoneNumberButton.setVisibility(View.VISIBLE);
                    louBaLoginButton.setText(R.string.activity_numberLoginType);
                    loginPanel.setVisibility(View.VISIBLE);
                    loginPanel.startAnimation(enterAnimation);
                    // Fill-after keeps the panel at its end position once the enter animation
                    // finishes.
                    enterAnimation.setFillAfter(true);
                    panelShown = true;
                    // Raises the panel above activityLayout; onAnimationEnd raises activityLayout
                    // again after the exit.
                    loginPanel.bringToFront();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    hidePanel();
                }
                break;

            case R.id.loginPw_clear:
                passwordInput.setText("");
                break;

            case R.id.renumberPassWord:
                if (!panelShown) {
                    renumberMode = true;
                    // Renumber mode hides the phone-number button and relabels the louBa button,
                    // which then opens registration instead of LoginActivity.
                    phoneNumberButton.setVisibility(View.GONE);
                    louBaLoginButton.setText(R.string.dialog_clearPassWordLogin);
                    loginPanel.setVisibility(View.VISIBLE);
                    loginPanel.startAnimation(enterAnimation);
                    enterAnimation.setFillAfter(true);
                    panelShown = true;
                    loginPanel.bringToFront();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    hidePanel();
                }
                break;

            case R.id.loginRegister:
                RegisterPhoneNumberActivity.start(this, 0);
                break;

            case R.id.login_phoneNumber:
                // Acts only while the panel is open.
                if (panelShown) {
                    LoginActivity.start(this);
                }
                break;

            case R.id.login_louBaNumber:
                // Equivalent to not (panelShown and renumberMode): e.g. panel opened by
                // renumberPassWord gives true and true, so registration mode 2 opens; every other
                // state opens LoginActivity.
                if ((panelShown && !renumberMode) || !panelShown) {
                    LoginActivity.start(this);
                } else {
                    RegisterPhoneNumberActivity.start(this, 2);
                }
                break;

            case R.id.login_cancel:
                if (panelShown) {
                    hidePanel();
                }
                break;

            case R.id.phoneLogin:
                // Shown before the request so the user sees progress until the callback responds.
                loginDialog = LoadingDialogHelper.showLoading(this, getString(R.string.activity_register_hold));
                loginDialog.show();
                // The number comes from the preferences, not from phoneView, so the "+86 " display
                // prefix is never sent.
                loginService.loginWithPassword(this, new LoginSaveNumberCallback(this),
                        getSharedPreferences("User", Context.MODE_PRIVATE).getString("phone", ""),
                        passwordInput.getText().toString().trim());
                break;
        }
    }

    void hidePanel() {
        // Cleared before the animation ends, so an opener tapped during the exit starts the panel
        // again.
        panelShown = false;
        loginPanel.startAnimation(exitAnimation);
        exitAnimation.setFillAfter(true);
        // Gone of loginPanel will be triggered by onAnimationEnd of exitAnimation.
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so a password of only spaces keeps the button disabled and the clear button
        // hidden.
        if (s.toString().trim().length() > 0) {
            phoneLoginButton.setEnabled(true);
            phoneLoginButton.setTextColor(Color.WHITE);
            clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            phoneLoginButton.setEnabled(false);
            phoneLoginButton.setTextColor(getResources().getColor(R.color.btn_enable));
            clearPasswordButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Final step of hidePanel: the panel becomes GONE and the main layout returns to the
        // front.
        loginPanel.setVisibility(View.GONE);
        activityLayout.bringToFront();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch event on the cancel button hides the panel; returning false leaves the event
        // for the button's own handling.
        hidePanel();
        return false;
    }

    @Override
    public void onBackPressed() {
        // The panel is closed and the screen finishes, then LaunchActivity is started with
        // LoginStyle 0, which routes to MainActivity when logged in and to the full LoginActivity
        // otherwise.
        if (panelShown) {
            hidePanel();
        }
        super.onBackPressed();

        LaunchActivity.start(this, false);
    }
}
