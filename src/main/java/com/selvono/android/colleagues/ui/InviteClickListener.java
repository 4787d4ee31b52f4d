/*
 * Gathers the chosen phone contacts and sends them in a single invite request for the current
 * circle, whose id and name are read from the "circle" preferences. The reply goes to
 * InviteFriendsCallback, which reaches the activity through this listener.
 */
package com.selvono.android.colleagues.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class InviteClickListener implements View.OnClickListener {

    final PhoneMailListActivity activity;

    InviteClickListener(PhoneMailListActivity activity) {
        this.activity = activity;
    }

    private int circleId;
    private String circleName;

    @Override
    public void onClick(View v) {
        SharedPreferences mess = activity.getSharedPreferences("circle", Context.MODE_PRIVATE);
        // If no circle was saved, the id defaults to 0 and the name to a generic circle label.
        circleId = mess.getInt("circleId", 0);
        circleName = mess.getString("circleName", "同事圈");
        if (activity.contacts.size() == 0) {
            ToastUtils.showError(activity, "请选择联系人");
        } else {
            // Each chosen contact adds "name-phone;". Two picks give "A-1;B-2;", and the trailing
            // ';' is cut before sending, which leaves "A-1;B-2".
            String contacts = "";
            for (int i = 0; i < activity.contacts.size(); i++) {
                if (activity.contacts.get(i).isChoosed()) {
                    contacts += activity.contacts.get(i).getName() + "-"
                            + activity.contacts.get(i).getPhone() + ";";
                }
            }
            Log.e("contacts", contacts);
            // An empty string means contacts were loaded but none was chosen, which shows the
            // unselected-friends toast. An empty contact list is caught earlier with its own
            // error.
            if (!StringUtil.isEmpty(contacts)) {
                AppModel.getInstance().getColleagueApi()
                        .invitePhone(activity, new InviteFriendsCallback(this), contacts.substring(0, contacts.length() - 1).trim(), circleId, circleName);
            }else {
                ToastUtils.showRes(activity.context, R.string.unselect_friends);
            }
        }

    }

}
