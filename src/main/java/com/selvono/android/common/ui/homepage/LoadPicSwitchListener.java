/*
 * Records the load-pictures switch state in the activity's setting object and saves it through
 * activity.provider straight away, so each flip is persisted on its own.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.ui.widget.SwitchButton2D.OnSwitchChangedListener;

class LoadPicSwitchListener implements OnSwitchChangedListener {
    final SettingAuxiliaryActivity activity;

    LoadPicSwitchListener(SettingAuxiliaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(boolean checked) {
        activity.setting.setIsLoadPic(checked);
        activity.provider.saveSetting(activity.setting);
    }
}
