/*
 * Edits the do-not-disturb push setting held by SettingProvider. findViews sets the switch from
 * the stored UserSetting and, only when it is on, shows the start and end rows with their stored
 * times. Tapping a row parses that stored time and opens a DateTimePickerDialog seeded with it,
 * passing the choice to DoNotDisturbStartListener or DoNotDisturbEndListener. Switch changes go to
 * DoNotDisturbSwitchListener.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.tongshiquan.R;


/**
 * 消息推送设置
 */
public class SettingMsgActivity extends BaseActivity implements OnClickListener {
    UserSetting userSetting;
    View startTimeLayout, endTimeLayout;
    TextView startTimeText, endTimeText;
    private SwitchButton2D doNotDisturbSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before findViews, which reads it for the switch state and both times.
        userSetting = SettingProvider.getInstance().getSetting();
        findViews();
    }

    private void findViews() {
        helper.setTitleRes(R.string.donot_disturb);
        startTimeLayout = findViewById(R.id.layout_start_time);
        endTimeLayout = findViewById(R.id.layout_end_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        doNotDisturbSwitch = (SwitchButton2D) findViewById(R.id.sw_donot_disturb);

        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        doNotDisturbSwitch.setChecked(userSetting.isIsDoNotDisturb());
        // Row visibility is set here from the stored flag, and this method is called only from
        // onCreate.
        if (userSetting.isIsDoNotDisturb()) {
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            startTimeText.setText(userSetting.getDoNotDisturbStart());
            endTimeText.setText(userSetting.getDoNotDisturbEnd());
        } else {
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
        }

        doNotDisturbSwitch.setOnSwitchListener(new DoNotDisturbSwitchListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_start_time:
            String startTime = userSetting.getDoNotDisturbStart();
            // The stored time must be "HH:mm", e.g. "22:30" gives hour 22 and minute 30. Text
            // without a colon makes ss[1] throw, and non-numeric parts make parseInt throw.
            String[] ss = startTime.split(":");
            int fromHour = Integer.parseInt(ss[0]);
            int fromMinute = Integer.parseInt(ss[1]);
            DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(
                    SettingMsgActivity.this, 5,
                    0, 0, new DoNotDisturbStartListener(this), 0, 0, 0, fromHour, fromMinute, null);
            dateTimePickerDialog.show();
            break;
        case R.id.layout_end_time:
            String endTime = userSetting.getDoNotDisturbEnd();
            // Parsed the same way as the start row, seeding the picker with the stored end time.
            String[] str = endTime.split(":");
            int toHour = Integer.parseInt(str[0]);
            int toMinute = Integer.parseInt(str[1]);
            DateTimePickerDialog dateEndTimePickerDialog = new DateTimePickerDialog(
                    SettingMsgActivity.this, 5,
                    0, 0, new DoNotDisturbEndListener(this), 0, 0, 0, toHour, toMinute, null);
            dateEndTimePickerDialog.show();
            break;
        }
    }
}
