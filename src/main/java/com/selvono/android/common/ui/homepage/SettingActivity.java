/*
 * Builds the settings screen, with rows for messages, auxiliary options, password change, store
 * page, update check, about page, cache clearing, account switch and exit, all handled by one
 * onClick. onCreate binds the rows, reads the user if logged in and sets the title, then shows a
 * dot when UpdateChecker reports a newer version. Login state is read on each click: the password
 * row goes through LoginActivity when there is no session, after recording pendingClickId. finish
 * is overridden so that, when finishToMain is set, the whole stack closes and MainActivity reopens
 * unless the user is exiting.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.UpdateChecker;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.launch.SetPswActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 设置
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	View exitLayout;
	View versionLayout;
	View changePswdLayout;
	View aboutUsLayout;
	View clearCacheLayout;
	View marketLayout;
	View msgLayout;
	private Resources resources;
	UserSetting userSetting;
	UserDetail userDetail;
	Dialog dialog;
	/**
	 * Set only by the exit row; it stops finish from reopening MainActivity.
	 */
	boolean isExiting = false;

	private Login login;

    LoginActivity.LoginCallback loginListener = new PasswordChangeLoginListener(this);
    /**
     * Row id recorded before a login detour; here only the password row sets it.
     */
    int pendingClickId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNetworkError();
		loadUser();
		initContent();
	}

	private void initContent() {
		resources = getResources();
		userSetting = SettingProvider.getInstance().getSetting();
		UpdateChecker updateChecker = new UpdateChecker(this);
		if (updateChecker.hasNewVersion()) {
			findViewById(R.id.dot_header).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.dot_header).setVisibility(View.GONE);
		}
	}

	/**
	 * Despite its name, this only looks up the rows and registers this activity as their click
	 * listener. It must run before anything reads those fields.
	 */
	private void initNetworkError() {
		exitLayout = findViewById(R.id.layout_exitly);
		clearCacheLayout = findViewById(R.id.layout_clear_cach);
		marketLayout = findViewById(R.id.layout_go_to_market);
		changePswdLayout = findViewById(R.id.layout_change_pswd);
		versionLayout = findViewById(R.id.layout_versionly);
		aboutUsLayout = findViewById(R.id.layout_about_us);
		msgLayout = findViewById(R.id.layout_msg);
		aboutUsLayout.setOnClickListener(this);
		findViewById(R.id.rela_change_account).setOnClickListener(this);
		marketLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		changePswdLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		findViewById(R.id.layout_auxiliary).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	    
	    // Read fresh on every click rather than cached when the screen was created.
	    boolean isLogin = AppModel.getInstance().getUserApi().isLoggedIn();
		switch (v.getId()) {
		case R.id.layout_clear_cach:
			UIHelper.showOptionDialog(SettingActivity.this, getString(R.string.hint), getString(R.string.clear_cach_hint),
					getString(R.string.ok), new LogoutDialogListener(this));
			break;
		case R.id.layout_msg:
			startActivity(new Intent(this, SettingMsgActivity.class));
			break;
		case R.id.layout_auxiliary:
			startActivity(new Intent(this, SettingAuxiliaryActivity.class));
			break;
		case R.id.layout_change_pswd:
			if (isLogin) {
			    // update password
			    SetPswActivity.startFinishAll(this, false);
            } else {
                // 未登录标示，先由登录到更改密码
                pendingClickId = R.id.layout_change_pswd;
                findViews();
            }
			break;
		case R.id.layout_go_to_market:
			// Opens the store page for this app's own package. NEW_TASK starts it outside this
			// task.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.layout_versionly:
			AppModel.getInstance().getUpdateApi()
					.checkUpdate(this, new UpdateCheckCallback(this));
			
			break;
		case R.id.layout_about_us:
			startActivity(new Intent(SettingActivity.this, AboutTSQActivity.class));
			break;
		case R.id.layout_exitly:
		    // Set before finishAll so the finish override, when finishToMain is also set, does not
		    // start MainActivity.
		    isExiting = true;
			AppModel.getInstance().getUserApi().setLogoutType(0);
			if(isLogin){
			    AppModel.getInstance().getUserApi().logout();
		        finishAll();
			}else{
                finishAll();
			}
			break;
		case R.id.rela_change_account:
		    login = AppModel.getInstance().getUserApi().getLogin();
			if (login != null) {
				// The unbind uses the user ID and token from the current session, so it has to
				// come before logout.
				AppModel.getInstance().getCircleApi().unbind(AppModel.getInstance().getUserApi().getLogin().getUserID(),login.getToken());
				AppModel.getInstance().getUserApi().logout();
			}
			finishAll();
			LoginActivity.start(SettingActivity.this);
			break;

		default:
			break;
		}
	}
	
	protected void findViews() {

        // Starts login with loginListener, a PasswordChangeLoginListener bound to this activity.
        LoginActivity.start(this, loginListener);
    }
	
	boolean finishToMain = false;

	/**
     * 读取用户信息
     */
    private void loadUser() {
        boolean isLogin = AppModel.getInstance().getUserApi().isLoggedIn();
        if(isLogin){
            userDetail = AppModel.getInstance().getUserApi().getUserDetail();
        }
        helper.setTitle("设置");
    }
    
    @Override
    public void finish() {
        if (finishToMain) {
            // Cleared before finishAll so any later finish call takes the plain path.
            finishToMain = false;
            finishAll();
            if (!isExiting) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            super.finish();
        }
    }

	@Override
	public int getLayoutId() {
		return R.layout.setting;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	Handler handler = new SettingHandler(this);

	final void clearCache() {
		// The dialog is kept in a field, then CacheClearTask runs on a separate thread, off the
		// main thread.
		dialog = UIHelper.createProgressDialog(SettingActivity.this, "正在清理中请稍等...", false);
		dialog.show();
		new Thread(new CacheClearTask(this)).start();
	}


}
