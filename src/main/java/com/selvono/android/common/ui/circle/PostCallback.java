/*
 * Handles the server's reply to publishing a dynamic. It swaps the posted dynamic into the shared
 * list from DynamicPostActivity.getDynamicDetails and broadcasts it on the EventBus under
 * "posting". It then saves each reminded member with style 1 and the current time, and sets the
 * circle's state to 1. A failure shows the server's message.
 */
package com.selvono.android.common.ui.circle;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PostCallback implements Callback<DynamicDetailWapper> {
    final PostClickListener listener;

    PostCallback(PostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(DynamicDetailWapper t) {
        // With a null wrapper or response, nothing is changed, broadcast or shown.
        if (t != null && t.getResponse() != null) {
            // replace an entry with the same UUID by the posted dynamic
            List<DynamicDetail> shown = DynamicPostActivity.getDynamicDetails();
            // index holds the position of the last matching entry and stays 0 when nothing
            // matches. Example: in [X, P, Y] with P matching, P is removed at 1 and the response
            // goes in at 1, giving [X, R, Y].
            int index = 0;
            
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).getUUID() == t.getResponse().getUUID()) {
                    shown.remove(i);
                    index = i;
                }
            }
            
            // The response takes the matched entry's place, or goes on top when nothing matched.
            shown.add(index, t.getResponse());

            Map<String, DynamicDetail> circleTemp = new HashMap<String, DynamicDetail>();
            circleTemp.put("posting", t.getResponse());
            EventBus.getDefault().post(circleTemp);
            
            // Members are saved only when some were chosen in AtMemberListCallback.
            if (listener.activity.circleMembers != null && listener.activity.circleMembers.size() > 0) {
                for (CircleMember circleMember : listener.activity.circleMembers) {
                    circleMember.setStyle(1);
                    circleMember.setDate(UIHelper.formatDateTime(new Date(System.currentTimeMillis())));
                    AppModel.getInstance().getCircleMemberApi().saveMember(circleMember);
                }
            }

            // The circle's state is set to 1 whether or not any members were saved.
            AppModel.getInstance().getCircleMemberApi().updateState(listener.activity.circleId, 1);

            ToastUtils.showText(listener.activity.circleMembers.toString());
        }
    }

    @Override
    public void onFailure(String t) {
        ToastUtils.showError(listener.activity, t);
    }
}
