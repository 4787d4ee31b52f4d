/*
 * Shows a launch image with a two-second fade-in. For a logged-in user, circles load at the same
 * time, and the app moves on to LaunchActivity only when both the fade and the load have finished.
 * loaded and animDone record the two events, and tryEnterMain acts only when both are true, so it
 * has to be called after each one is set. SplashCircleCallback and SplashAnimationListener are
 * given this activity.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.tongshiquan.R;

/**
 * @classname SplashActivity
 * @description 启动界面
 */
public class SplashActivity extends Activity {

    /**
     * @Fields backgroundView : 背景图片
     */
    ImageView backgroundView;

    /**
     * @Fields fadeAnimation : 渐显动画
     */
    private AlphaAnimation fadeAnimation;

    boolean loaded = false;

    boolean animDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // initViews must come first, because checkAndLoad starts the animation that initViews
        // creates.
        initViews();
        checkAndLoad();
    }

    /**
     * @Title: checkAndLoad
     * @Description: 检查是否登录
     */
    private void checkAndLoad() {
        if (AppModel.getInstance().getUserApi().isLoggedIn()) {
            AppModel.getInstance().getUserApi()
                    .loadCircles(new SplashCircleCallback(this));
        } else {
            // When logged out there is nothing to load, so only the animation holds back the
            // transition.
            loaded = true;
        }

        // startAnimation
        fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
        backgroundView.startAnimation(fadeAnimation);

    }

    /**
     * @Title: initViews
     * @Description: 加载启动界面展示图片
     */
    private void initViews() {
        // The value returned by getVersionName is used as a local image path; null or empty falls
        // back to the bundled picture.
        String backgroundPic = AppModel.getInstance().getUpdateApi()
                .getVersionName(getApplicationContext());

        backgroundView = (ImageView) findViewById(R.id.bg_content);
        if (TextUtils.isEmpty(backgroundPic)) {
            backgroundView.setImageResource(R.drawable.welcome_bg);
        } else {
            ImageLoader.getInstance().displayImage("file://" + backgroundPic,
                    backgroundView, new SplashImageListener(this));
        }

        // Fades from 20% to full opacity over 2000 ms, and setFillAfter keeps the final state once
        // the fade ends.
        fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeAnimation.setDuration(2000);
        fadeAnimation.setFillAfter(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * @Title: start
     * @Description: 静态启动
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // Starts without a transition animation and finishes the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Back also leaves through LaunchActivity, but with false instead of the true that
        // tryEnterMain passes.
        LaunchActivity.start(this, false);
        finish();
    }

    /**
     * @Title: tryEnterMain
     * @Description: 验证是否进入主界面
     */
    final void tryEnterMain() {
        // Whichever of the two events comes last lets this through; earlier calls do nothing.
        if (animDone && loaded) {
            LaunchActivity.start(this, true);
            finish();
        }
    }
}
