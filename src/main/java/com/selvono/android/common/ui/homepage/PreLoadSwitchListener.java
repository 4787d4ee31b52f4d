/*
 * Records the preload switch state in the activity's setting object and saves it through
 * activity.provider on every change, in the same way LoadPicSwitchListener does for its flag.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.ui.widget.SwitchButton2D.OnSwitchChangedListener;

class PreLoadSwitchListener implements OnSwitchChangedListener {
    final SettingAuxiliaryActivity activity;

    PreLoadSwitchListener(SettingAuxiliaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(boolean checked) {
        activity.setting.setIsPreLoad(checked);
        activity.provider.saveSetting(activity.setting);
    }
}
