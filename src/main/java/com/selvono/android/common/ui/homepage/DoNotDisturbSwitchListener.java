/*
 * Toggles do-not-disturb on SettingMsgActivity. It records the flag in userSetting, shows or hides
 * the start and end time rows, and saves the settings through SettingProvider on every change.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.widget.SwitchButton2D.OnSwitchChangedListener;

class DoNotDisturbSwitchListener implements OnSwitchChangedListener {
    final SettingMsgActivity activity;

    DoNotDisturbSwitchListener(SettingMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(boolean checked) {
        activity.userSetting.setIsDoNotDisturb(checked);
        if (!checked) {
            activity.startTimeLayout.setVisibility(View.GONE);
            activity.endTimeLayout.setVisibility(View.GONE);
        } else {
            activity.startTimeLayout.setVisibility(View.VISIBLE);
            activity.endTimeLayout.setVisibility(View.VISIBLE);
            // On enabling, the labels are refilled from userSetting, so the rows that reappear
            // show the saved start and end times.
            activity.startTimeText.setText(activity.userSetting
                    .getDoNotDisturbStart());
            activity.endTimeText.setText(activity.userSetting
                    .getDoNotDisturbEnd());
        }
        // Saved in both branches, so turning the switch off is persisted as well.
        SettingProvider.getInstance().saveSetting(activity.userSetting);
    }
}
