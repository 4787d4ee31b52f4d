package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.MainActivity;

/**
 * 启动页面
 *
 */
public class LaunchActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只有任务栈根才显示闪屏，否则直接跳转. A start() from the splash or the login screens
        // carries "LoginStyle" and routes at once, so the splash is not shown again.
        if (isTaskRoot() && !getIntent().hasExtra("LoginStyle")) {
            // When this is the task root, the splash screen handles the routing.
            SplashActivity.start(this);
        } else {
            // Otherwise the splash is skipped and the user is routed by login state; finish() then
            // removes this entry from the stack.
            // LoginStyle 1 (the splash, a login) offers a saved number its own login screen; 0 (a
            // back press there) the full login screen.
            if (AppModel.getInstance().getUserApi().isLoggedIn())
                MainActivity.start(this, 1);
            else if (getIntent().getIntExtra("LoginStyle", 0) == 1
                    && !getSharedPreferences("User", MODE_PRIVATE).getString("phone", "").isEmpty())
                startActivity(new Intent(this, LoginSaveNumberActivity.class));
            else
                LoginActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a live instance always opens the main screen, without checking
        // login state.
        MainActivity.start(this, 1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Activity context, int loginStyle){
        try {
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.putExtra("LoginStyle", loginStyle);
            // CLEAR_TOP removes any activities above an existing LaunchActivity in the task. A
            // failure to start is only logged.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); //跳转无动画效果
            context.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void start(Activity context, boolean loginStyle){
        // true maps to LoginStyle 1 and false maps to 0.
        if(loginStyle)
            start(context, 1);
        else
            start(context, 0);
    }



}
