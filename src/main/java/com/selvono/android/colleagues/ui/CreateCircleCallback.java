/*
 * Handles the create-circle reply by status code. Status 0 records the new circle and moves on to
 * member selection; 1, 6 and 7 show their own toasts; any other code does nothing. A network
 * failure shows an error toast. On success, the circle id and name go into two preference files
 * and into the user and circle APIs, so later screens treat the new circle as current.
 */
package com.selvono.android.colleagues.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.group.AddMemberSelectActivity;
import com.selvono.android.common.utils.ToastUtils;

class CreateCircleCallback implements Callback<CreateCircleWrapper> {

    final CreateColleaguesActivity activity;
    
    CreateCircleCallback(CreateColleaguesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(activity, message);
    }

    @Override
    public void onSuccess(CreateCircleWrapper response) {
        // Expects a non-null response and payload; the status is read without a check.
        switch (response.getResponse().getStatus()) {

            case 0:
                AppModel.getInstance().getCircleApi().setNeedRefresh(true);
                ToastUtils.show(activity, "创建成功");
                // The isManager flag is stored as the string "true", not a boolean, so readers
                // must compare it as a string.
                SharedPreferences preferences = activity.getSharedPreferences(
                        "isManager", Context.MODE_PRIVATE);
                SharedPreferences.Editor isMgr = preferences.edit();
                isMgr.putString("isManager", "true");
                isMgr.commit();
                // 存储circleid、circleName
                preferences = activity.getSharedPreferences("circle",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                int circleId = response.getResponse().getCircleId();
                edit.putInt("circleId", circleId);
                edit.putString("circleName", activity.circleName);
                edit.commit();
                AppModel.getInstance().getUserApi().setRole(response.getResponse().getCircleId());
                AppModel.getInstance().getCircleApi().saveCurrentCircle(circleId, activity.circleName);
                // finishAll runs before the member picker starts. This activity is then added to
                // the static activeActivities collection and finishes itself.
                CreateColleaguesActivity.finishAll();
                // 跳转至添加成员列表界面
                Intent intent_invite = new Intent(activity, AddMemberSelectActivity.class);
                // The extras tell the member picker that it was opened from circle creation, with
                // type 1 and the new circle's name and id.
                intent_invite.putExtra("CreateColleaguesActivity", true);
                intent_invite.putExtra("type", 1);
                intent_invite.putExtra("circleName", activity.circleName);
                intent_invite.putExtra("circleId", circleId);
                activity.startActivity(intent_invite);

                CreateColleaguesActivity.activeActivities.add(activity);
                activity.finish();
                break;
            case 1:
                ToastUtils.show(activity, "创建同事圈失败");
                break;

            case 6:
                ToastUtils.show(activity, "同事圈名称已存在");
                break;
            case 7:
                ToastUtils.show(activity, "创建同事圈超过5个了哦");
                break;
        }

    }

}
