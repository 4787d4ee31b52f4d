/*
 * Shows the auxiliary settings: two switches for preloading and picture loading, seeded from the
 * stored UserSetting, and a row that clears the cache after a confirmation dialog. initContent
 * must run before findViews, because it fetches the SettingProvider and the switch views that
 * findViews reads. Leaving with the back key posts the picture-loading flag on the default
 * EventBus.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

public class SettingAuxiliaryActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout clearCacheLayout;
    SwitchButton2D preloadSwitch;
    SwitchButton2D loadPicSwitch;
    Dialog loadingDialog;

    UserSetting setting;
    SettingProvider provider;

    Handler handler = new SettingAuxHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        findViews();
    }

    private void findViews() {
        setting = provider.getSetting();
        preloadSwitch.setChecked(setting.isIsPreLoad());
        loadPicSwitch.setChecked(setting.isIsLoadPic());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_auxiliary;
    }

    private void initContent() {
        provider = SettingProvider.getInstance();
        clearCacheLayout = (RelativeLayout) findViewById(R.id.layout_clear_cach);
        preloadSwitch = (SwitchButton2D) findViewById(R.id.sw_preload);
        loadPicSwitch = (SwitchButton2D) findViewById(R.id.sw_loadpic);
        helper.setTitleRes(R.string.title_activity_setting_auxiliary);

        clearCacheLayout.setOnClickListener(this);

        preloadSwitch.setOnSwitchListener(new PreLoadSwitchListener(this));
        loadPicSwitch.setOnSwitchListener(new LoadPicSwitchListener(this));

    }

    final void initNetworkError() {

        // Despite its name, this starts cache clearing. The progress dialog is shown, then
        // ClearCacheTask runs on a new thread, off the main thread.
        loadingDialog = UIHelper.createProgressDialog(this, "正在清理中请稍等...", false);
        loadingDialog.show();
        new Thread(new ClearCacheTask(this)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_clear_cach:
            UIHelper.showOptionDialog(SettingAuxiliaryActivity.this, getString(R.string.hint),
                    getString(R.string.clear_cach_hint), getString(R.string.ok),
                    new ConfirmDismissListener(this));
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        Map<String, Object> argsMap = new HashMap<String, Object>();
        // The map carries one key, "isShowPic", taken from the setting object read in findViews.
        // It is posted before super.onBackPressed finishes the screen.
        argsMap.put("isShowPic", setting.isIsLoadPic());
        EventBus.getDefault().post(argsMap);
        super.onBackPressed();
    }
}
