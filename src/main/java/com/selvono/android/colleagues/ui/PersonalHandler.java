/*
 * Runs on the handler's thread. Message 0 opens a spreadsheet at a fixed path through
 * PersonalActivity's file intent; any other message does nothing.
 */
package com.selvono.android.colleagues.ui;

import android.os.Handler;
import android.os.Message;

class PersonalHandler extends Handler {

    final PersonalActivity activity;

    PersonalHandler(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.startActivity(PersonalActivity.buildFileIntent("/storage/sdcard1/DCIM/Camera/测试.xlsx"));
                break;
            default:
                break;
        }
    }

}
