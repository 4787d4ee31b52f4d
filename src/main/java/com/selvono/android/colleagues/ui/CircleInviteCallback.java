/*
 * Builds a share message from the server's reply to a circle invite request and sends it through
 * the app-wide share helper. If the wrapper or its payload is null, nothing is shared. A failure
 * shows the message as an error toast. The activity supplies the context and the circle id, and
 * the invite field keeps the last payload received.
 */
package com.selvono.android.colleagues.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleGroupInviteContent;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class CircleInviteCallback implements Callback<CircleGroupInviteContentWrapper> {

    final Circle2dCardDncodingActivity activity;
    private CircleGroupInviteContent invite;

    CircleInviteCallback(Circle2dCardDncodingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleGroupInviteContentWrapper response) {
        if (response == null || response.getResponse() == null) {
            return;
        }
        // The title puts the owner's nickname and the member count on two lines; for 5 members,
        // the second line reads 成员：5人.
        invite = response.getResponse();
        String iconUrl = invite.getCircleIcon();
        String title = "圈主：" + invite.getNickName() + "\n成员：" + invite.getMemberCount() + "人";
        String url = invite.getInviteUrl();
        String description = invite.getContent();
        // With no icon URL, the bundled circle list head drawable is decoded and passed as a
        // bitmap in place of the URL. Otherwise the URL is passed and the bitmap slot is null.
        // Both calls use share type 3 and the same chooser label.
        if (StringUtil.isEmpty(iconUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.circlelist_head);
            AppModel.getInstance().getShareHelper()
                    .shareMessage(activity.context, 3, null, title, url, description, activity.circleId, null, bitmap, "选择微信好友");
        } else {
            AppModel.getInstance().getShareHelper()
                    .shareMessage(activity.context, 3, iconUrl, title, url, description, activity.circleId, null, null, "选择微信好友");
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(activity.context, message);
    }

}
